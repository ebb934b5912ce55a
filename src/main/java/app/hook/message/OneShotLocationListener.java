/*
 * Listens for location updates, passes a fix to the request's callback, and then unregisters
 * itself. Two shared boolean refs link it to other code: it sets fallbackState on any update, and
 * it skips the callback when timeoutState is already set.
 */
package app.hook.message;

import android.location.Location;
import android.location.LocationManager;

import androidx.core.location.LocationListenerCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class OneShotLocationListener implements LocationListenerCompat {
   public final Ref.BooleanRef fallbackState;
   public final Ref.BooleanRef timeoutState;
   public final LocationRequestState request;

   public OneShotLocationListener(Ref.BooleanRef fallbackState, Ref.BooleanRef timeoutState, LocationRequestState request) {
      this.fallbackState = fallbackState;
      this.timeoutState = timeoutState;
      this.request = request;
   }

   @Override
   public void onLocationChanged(Location location) {
      // Set before the timeout check so that a fix is recorded as having arrived even when it
      // comes too late to be delivered.
      this.fallbackState.element = true;
      // After a timeout the callback is skipped, but the listener still unregisters below; a null
      // callback is also skipped.
      if (!this.timeoutState.element) {
         Function1 onLocation = this.request.onLocation;
         if (onLocation != null) {
            onLocation.invoke(location);
         }
      }

      // removeUpdates(this) stops further updates after the first one; if no manager was stored,
      // nothing is removed and the listener stays registered.
      LocationManager locationManager = this.request.locationManager;
      if (locationManager != null) {
         locationManager.removeUpdates(this);
      }

   }
}
