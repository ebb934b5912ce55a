package bytes;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * 表示可以写入字节的接收器。
 */
public interface Sink extends Closeable, Flushable {
    /**
     * 将 {@code source} 中的 {@code byteCount} 个字节写入此接收器。
     */
    void write(Buffer2 source, long byteCount) throws IOException;

    /**
     * 将缓存的数据推送到目标。
     */
    @Override
    void flush() throws IOException;

    /**
     * 返回此接收器的超时设置。
     */
    Timeout timeout();

    /**
     * 关闭此接收器并释放资源。
     */
    @Override
    void close() throws IOException;
}
