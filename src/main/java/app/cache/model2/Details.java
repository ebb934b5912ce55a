/*
 * Value object of six public string fields describing a kind. The getters replace a null or empty
 * title or summary with a decoded default string. toString joins all six fields into one line,
 * putting a decoded label before each field and a quote after it, and ends with a brace.
 */
package app.cache.model2;

import android.text.TextUtils;

import app.cache.XorDecoder;

public class Details {

    public String title;
    public String key;
    public String summary;
    public String category;
    public String source;
    public String extra;

    /**
     * Leaves summary, category, source and extra null.
     */
    public Details(String title, String key) {
        this(title, key, null, null, null, null);
    }

    public Details(String title, String key, String summary, String category, String source, String extra) {
        this.title = title;
        this.key = key;
        this.summary = summary;
        this.category = category;
        this.source = source;
        this.extra = extra;
    }

    public final String getTitle() {
        return TextUtils.isEmpty(title) ? XorDecoder.xorDecode(new byte[]{}, new byte[]{}) : title;
    }

    public final String getSummary() {
        return TextUtils.isEmpty(summary) ? XorDecoder.xorDecode(new byte[]{}, new byte[]{}) : summary;
    }

    @Override
    public final String toString() {
        // Fields are appended as stored, so a null one prints as the text null, unlike the
        // fallback used by getTitle and getSummary.
        return new StringBuilder()
                .append(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).append(title).append('\'')
                .append(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).append(key).append('\'')
                .append(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).append(summary).append('\'')
                .append(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).append(category).append('\'')
                .append(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).append(source).append('\'')
                .append(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).append(extra).append('\'').append('}').toString();
    }
}
