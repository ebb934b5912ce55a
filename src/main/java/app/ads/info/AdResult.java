/*
 * Adds an AdInfo payload to the response fields inherited from BaseResponse2, and prints it
 * together with code, message, detail and extra.
 */
package app.ads.info;

import androidx.annotation.NonNull;

import app.billing.XorStrings;
import r.a.b.response.BaseResponse2;

public final class AdResult extends BaseResponse2 {
    public AdInfo info;

    @NonNull
    @Override
    public final String toString() {
        // info is printed through AdInfo.toString, and a null info shows as "null". message and
        // detail are followed by a closing quote, and the string ends with '}'.
        return XorStrings.xorDecode(new byte[]{}, new byte[]{}) + info
                + XorStrings.xorDecode(new byte[]{}, new byte[]{}) + code
                + XorStrings.xorDecode(new byte[]{}, new byte[]{})
                + message + "'"
                + XorStrings.xorDecode(new byte[]{}, new byte[]{}) + detail + '\''
                + XorStrings.xorDecode(new byte[]{}, new byte[]{}) + extra + '}';
    }
}
