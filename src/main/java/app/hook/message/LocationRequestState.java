/*
 * Carries the mutable state of one location request: the context it was created with, the callback
 * that receives a fix, the LocationManager in use, and two status flags. The location listeners
 * read onLocation to deliver a fix and locationManager to unregister themselves.
 */
package app.hook.message;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationRequestState {
   public final Context context;
   public Function1<? super Location, Unit> onLocation;
   public LocationManager locationManager;
   public boolean isFinished;
   public boolean isListening;

   public LocationRequestState(Context context) {
      this.context = context;
   }
}
