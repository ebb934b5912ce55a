// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (com.google.android.gms.common): not the real library; see README "Stand-ins".
package com.google.android.gms.common;

/** Google Play services are missing on the device. */
public final class GooglePlayServicesNotAvailableException extends Exception {
}
