/*
 * Plain holder for one ad record, whose toString lists every field between decoded labels.
 */
package app.ads.info;

import app.billing.XorStrings;

public final class AdInfo {
    public String name;
    public String title;
    public String type;
    public int count;
    public int status;
    public long time;
    public String extra;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // String fields (name, title, type and extra) are each followed by a single quote, while
        // count, status and time are appended bare. A null string field appears as "null".
        stringBuilder.append(XorStrings.xorDecode(new byte[]{}, new byte[]{})).append(name).append('\'')
                .append(XorStrings.xorDecode(new byte[]{}, new byte[]{})).append(title).append('\'')

                .append(XorStrings.xorDecode(new byte[]{}, new byte[]{})).append(type).append('\'')

                .append(XorStrings.xorDecode(new byte[]{}, new byte[]{})).append(count)

                .append(XorStrings.xorDecode(new byte[]{}, new byte[]{})).append(status)

                .append(XorStrings.xorDecode(new byte[]{}, new byte[]{})).append(time)

                .append(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
        // The string ends with extra, a closing quote and '}'.
        return stringBuilder.append(extra).append('\'').append('}').toString();
    }
}
