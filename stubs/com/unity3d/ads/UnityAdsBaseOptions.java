// Stand-in for Unity Ads' UnityAdsBaseOptions (com.unity3d.ads): not the real SDK; see README "Stand-ins".
package com.unity3d.ads;

/** Options shared by loads and shows. */
public class UnityAdsBaseOptions {
    private String objectId;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
