// Stand-in for Mintegral's MBridgeSDKFactory (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

import com.mbridge.msdk.system.a;

/** Hands out the one SDK instance. */
public class MBridgeSDKFactory {

    private static a sdk;

    public static synchronized a getMBridgeSDK() {
        if (sdk == null) {
            sdk = new a();
        }
        return sdk;
    }
}
