/*
 * Holds the package name, expected signature and license key, each built by
 * AppInfoUtil.swapNibbles.
 */
package app.config3;

public class ConfigKeys {

    /** 包名 */
    public static final String packageName = AppInfoUtil.swapNibbles(new byte[]{});

    /** 指定签名 */
    public static final String expectedSignature = AppInfoUtil.swapNibbles(new byte[]{});

    public static final String licenseKey = AppInfoUtil.swapNibbles(new byte[]{});
}
