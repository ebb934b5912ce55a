// Stand-in for Mintegral's Campaign (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

/**
 * One loaded native ad. The stand-in's campaigns read: app name "Ad", description "Sponsored", call to action
 * "Open"; no icon URL (null) and no AdChoice size (0 x 0).
 */
public class Campaign {

    private final String appName;
    private final String appDesc;
    private final String adCall;

    Campaign(String appName, String appDesc, String adCall) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.adCall = adCall;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    /** Call-to-action text. */
    public String getAdCall() {
        return adCall;
    }

    public String getIconUrl() {
        return null;
    }

    public int getAdchoiceSizeWidth() {
        return 0;
    }

    public int getAdchoiceSizeHeight() {
        return 0;
    }
}
