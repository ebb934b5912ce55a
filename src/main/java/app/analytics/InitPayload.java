/*
 * Immutable-style data holder that groups client, package and flag values into one payload;
 * StorageUtil.buildInitPayload is the code here that fills it. PackageDetails and ClientInfo keep
 * only final fields set once in their constructors, while ConfigFlags keeps mutable ones. Some
 * fields receive no constructor argument and are always null.
 */
package app.analytics;

import java.util.List;

public class InitPayload {

    public ClientInfo clientInfo;
    public PackageDetails packageInfo;
    public ConfigFlags flags;

    public InitPayload(ClientInfo client, PackageDetails pkg, ConfigFlags configFlags) {
        this.clientInfo = client;
        this.packageInfo = pkg;
        this.flags = configFlags;
    }

    /**
     * Constructor parameter order differs from field order; buildInitPayload passes the channel as
     * clientId, TagStore.fetchId() as deviceId and TagStore.getTags() as permissions.
     */
    public static class PackageDetails {
        public final String timezoneName;
        public final List<String> permissions;
        public final String locale;
        public final String region;
        public final int versionCode;
        public final long firstInstallTime;
        public final String appName;
        public final short targetSdk;
        public final String installSource;
        public final long lastUpdateTime;
        public final String deviceId;
        public final String versionName;
        public final String clientId;

        public PackageDetails(String clientId, String deviceId, int versionCode, String versionName, String installSource, long firstInstallTime, long lastUpdateTime, short targetSdk, List permissions, String locale, String region, String timezoneName) {
            this.clientId = clientId;
            this.deviceId = deviceId;
            this.versionCode = versionCode;
            this.versionName = versionName;
            // appName has no constructor argument and is always null.
            this.appName = null;
            this.installSource = installSource;
            this.firstInstallTime = firstInstallTime;
            this.lastUpdateTime = lastUpdateTime;
            this.targetSdk = targetSdk;
            // Stores the list reference as given.
            this.permissions = permissions;
            this.locale = locale;
            this.region = region;
            this.timezoneName = timezoneName;
        }
    }

    /**
     * buildInitPayload passes -1 for mode, channel, versionCode and buildNumber and an empty
     * country.
     */
    public static class ClientInfo {
        public final String language;
        public final byte channel;
        public final byte mode;
        public final String sessionId;
        public final short timezoneOffset;
        public final int buildNumber;
        public final boolean optedOut;
        public final boolean enabled;
        public final String country;
        public final boolean isTest;
        public final String signature;
        public final int versionCode;
        public final String userId;

        public ClientInfo(boolean customDivision, byte mode, byte channel, String language, String country, short timezoneOffset, int versionCode, int buildNumber, boolean optedOut, boolean isTest) {
            // userId, sessionId and signature have no constructor argument and are always null.
            this.userId = null;
            this.sessionId = null;
            // The enabled field takes the customDivision argument.
            this.enabled = customDivision;
            this.mode = mode;
            this.channel = channel;
            this.signature = null;
            this.language = language;
            this.country = country;
            this.timezoneOffset = timezoneOffset;
            this.versionCode = versionCode;
            this.buildNumber = buildNumber;
            this.optedOut = optedOut;
            this.isTest = isTest;
        }
    }

    /**
     * Unlike the other two groups, these fields can be changed after construction.
     */
    public static class ConfigFlags {
        public boolean isNetworkAllowed;
        public boolean isDebug;
        public int retryCount;

        public ConfigFlags(boolean isNetworkAllowed, boolean isDebug, int retryCount) {
            this.isNetworkAllowed = isNetworkAllowed;
            this.isDebug = isDebug;
            this.retryCount = retryCount;
        }
    }
}
