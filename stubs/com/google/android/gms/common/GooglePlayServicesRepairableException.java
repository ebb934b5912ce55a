// Stand-in for Google Play services' GooglePlayServicesRepairableException (com.google.android.gms.common): not the real library; see README "Stand-ins".
package com.google.android.gms.common;

/** Google Play services are present but need an action of the user (update, enable). */
public class GooglePlayServicesRepairableException extends Exception {
}
