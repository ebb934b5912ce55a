// Stand-in for Firebase's FirebaseApp (com.google.firebase): not the real SDK; see README "Stand-ins".
package com.google.firebase;

import android.content.Context;

/**
 * The default Firebase app of the process. initializeApp creates it on the first call and returns the same
 * instance afterwards; nothing is sent anywhere.
 */
public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        synchronized (FirebaseApp.class) {
            if (defaultApp == null) {
                Context appContext = context.getApplicationContext();
                defaultApp = new FirebaseApp(appContext != null ? appContext : context);
            }
            return defaultApp;
        }
    }
}
