package convert;

import java.io.EOFException;

public interface Converter<E, T> {

    /**
     * 正向转换
     *
     * @param t 待转换的对象
     * @return 转换后的对象
     * @throws EOFException 转换时可能抛出的IO异常
     */
    T transform(T t) throws EOFException;

    /**
     * 反向转换
     *
     * @param e 待反转换的对象
     * @return 转换后的对象
     */
    E reverse(E e);
}
