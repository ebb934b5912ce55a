/*
 * Date helpers that format with a decoded pattern.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.cache.XorDecoder;

public final class DateUtil {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    static {
        new SimpleDateFormat(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Formats the given time and the current moment minus one calendar day with the same pattern
     * and compares the strings, so the test is only as fine as the pattern. A new formatter per
     * call means threads never share one.
     */
    public static boolean isYesterday(long time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        String format = simpleDateFormat.format(date);
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_YEAR, -1);
        return format.equals(simpleDateFormat.format(instance.getTime()));
    }
}
