/*
 * Holds static helpers: pattern replacement that can insert a domain taken from configuration,
 * random UUID strings, opening a URI in one specific package, and a recursive search over public
 * member classes.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.cache.AppContext;
import app.cache.XorDecoder;
import app.codec.CodecSettings;

public final class AppUtils {

    public static final String[] replacementPatterns;

    public static String domain;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        replacementPatterns = new String[]{};
        domain = null;
    }

    @SuppressLint("LongLogTag")
    public static String replacePatterns(String text) {
        // Null or empty text is returned as is, before any domain lookup happens.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // 第一次使用需要尝试从配置中获取
        if (TextUtils.isEmpty(domain) && !TextUtils.isEmpty(CodecSettings.domain)) {
            domain = CodecSettings.domain;
        }
        // The domain is inserted only when it is non-empty and differs from all three decoded
        // strings. Otherwise each pattern is replaced with an empty string.
        boolean handle = !TextUtils.isEmpty(domain) && !XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(domain) &&
                !XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(domain) &&
                !XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(domain);
        final String content = handle ? domain : "";
        String backup2_replaced = "";
        // Each pass feeds its output into the next one, so later patterns see the earlier
        // replacements. The method returns the text after the last pattern; if the array has no
        // entries, the loop never runs and the initial empty string is returned.
        for (String pattern : replacementPatterns) {
            String replaced = text.replaceAll(pattern, content);
            backup2_replaced = replaced;
            text = replaced;
        }
        return backup2_replaced;
    }

    /**
     * Each of these three helpers returns a fresh random UUID in its 36-character text form.
     */
    public static String randomId() {
        return UUID.randomUUID().toString();
    }

    public static String randomToken() {
        return UUID.randomUUID().toString();
    }

    public static String randomKey() {
        return UUID.randomUUID().toString();
    }

    public static void openUri(String uri) {
        try {
            Intent intent = new Intent();
            intent.setAction(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.parse(uri));
            intent.setPackage(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            // If no activity can handle the intent, the method shows a short toast and returns
            // without starting anything.
            if(intent.resolveActivity( AppContext.getContext().getPackageManager()) == null){
                Toast.makeText(AppContext.getContext(),XorDecoder.xorDecode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                return;
            }
            // NEW_TASK is required because the application context, not an activity, starts the
            // activity. Any exception during the launch is swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static List<Class<?>> findSubclasses(Class<?> clazz) {
        List<Class<?>> subclasses = new ArrayList<>();
        // getClasses returns the public member classes, including those inherited. Only the ones
        // assignable to clazz are kept, and each kept class is searched in turn, depth-first, so
        // nested results follow their parent in the list.
        for (Class<?> subClass : clazz.getClasses()) {
            if (clazz.isAssignableFrom(subClass)) {
                subclasses.add(subClass);
                subclasses.addAll(findSubclasses(subClass));
            }
        }
        return subclasses;
    }
}
