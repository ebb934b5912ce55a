package app.weather.ui;

import j.k.b.a.f.e_2;

import java.util.Arrays;

/**
 * 折线图 x轴 小时标签
 */
public final class HourAxisFormatter extends e_2 {
    @Override
    public String b(float value) {
        int pos = (int) value;
        if (24 == pos) {
            return "";
        }
        String format = String.format(StringDecoderKt.decode(new byte[]{}, new byte[]{}), Arrays.copyOf(new Object[]{Integer.valueOf(pos)}, 1));
        return format;
    }
}
