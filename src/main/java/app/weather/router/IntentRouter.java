/*
 * Builds intents aimed at MainActivity that carry a Route and an optional SceneSource name, and
 * later turns such an intent into the launch of a detail screen. buildIntent writes the extras
 * under the keys that the static block decodes, readRoute reads the route back, and routeIntent
 * dispatches on it. A SCENE route opens one screen per SceneSource for the first saved city. Any
 * other route falls back to a string-typed branch that uses the location city or resets a stored
 * value.
 */
package app.weather.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtetor.weather.AirQualityActivity;
import com.evtetor.weather.BadWeatherHintActivity;
import com.evtetor.weather.DailyActivity;
import com.evtetor.weather.MainActivity;
import com.evtetor.weather.PrecipitationDetailActivity;
import com.evtetor.weather.UVIndexDetailActivity;
import com.evtetor.weather.WindDetailActivity;
import com.evtetor.weather.chart.HourlyActivity;
import com.evtetor.weather.notify.data.ScenesData;
import com.evbevio.news.NewsActivity;
import com.evbevio.news.NewsWebViewActivity;
import com.evbevio.news.model.NewsItem;
import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.City;

import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;

import app.notify.SceneSource;
import app.weather.SavedCityStore;
import app.weather.city.SavedCity;
import app.weather.ui.BaseLineChartActivity;
import app.weather.ui.XorCipher;

import j.i.a.q1.constants.Constants;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import kotlin.ResultKt;

public final class IntentRouter {
   public static final String EXTRA_ACTION;
   public static final String EXTRA_ROUTE;
   public static final IntentRouter INSTANCE;

   public final Intent buildIntent( Context context,  Route route, SceneSource action, Bundle extras) {
      Intent intent = new Intent(context, MainActivity.class);
      // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required when the context passed in
      // is not an Activity.
      intent.addFlags(268435456);
      intent.putExtra(IntentRouter.EXTRA_ROUTE, route);
      if (action != null) {
         // The action is stored by enum name so that routeIntent can rebuild it with
         // SceneSource.valueOf.
         intent.putExtra(IntentRouter.EXTRA_ACTION, action.name());
      }

      if (extras != null) {
         // Caller extras are merged after the route and action, so a bundle key equal to either of
         // those keys overwrites it.
         intent.putExtras(extras);
      }

      return intent;
   }

   /**
    * Returns null for a null intent or missing extras, or when the stored value is not a Route,
    * because the ClassCastException is caught and dropped.
    */
   public final Route readRoute( Intent intent) {
      if (intent == null) {
         return null;
      } else {
         try {
            Bundle extras = intent.getExtras();
            Object route = extras == null ? null : extras.get(IntentRouter.EXTRA_ROUTE);
            return (Route)route;
         } catch (Throwable ignored) {
            ResultKt.createFailure(ignored);
            return null;
         }
      }
   }

   public final void routeIntent( Context context,  Intent intent) {
      Route route = this.readRoute(intent);
      if (route == Route.SCENE) {
         // The city id comes from the first cached saved city. If the cache, its data or the first
         // entry is null, cityId stays null and the method returns below.
         SavedCity savedCity = SavedCityStore.cachedSavedCities;
         String cityId =null;
         if(savedCity!=null&&savedCity.data!=null){
            City city = (City) AppGlobals.firstOrNull(savedCity.data);
            if (null!= city) cityId = city.getKey();
         }

         if (TextUtils.isEmpty(cityId)) {
            return;
         }

         // The scene data is only used by the NEWS case to pull out its payload.
         ScenesData data = (ScenesData)intent.getSerializableExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));

         SceneSource scenes = null;
         try {
            String action = intent.getStringExtra(IntentRouter.EXTRA_ACTION);
            if (action != null) {
               // An unknown name makes valueOf throw IllegalArgumentException, which is caught
               // below, so scenes stays null and nothing is launched.
               scenes = SceneSource.valueOf(action);
            }
         } catch (Throwable ignored) {
            ResultKt.createFailure(ignored);
         }

         if (scenes != null) {
            // Each screen gets the first saved city's key and false; there is no default branch,
            // so a new SceneSource value would launch nothing.
            switch (scenes) {
               case BAD_WEATHER:
                  BadWeatherHintActivity.companion.start(context, cityId, false);
                  break;
               case HOURLY:
                  HourlyActivity.Companion.start(context, cityId, null, false);
                  break;
               case DAILY:
                  DailyActivity.Companion.start(context, cityId, null, false);
                  break;
               case WIND:
                  BaseLineChartActivity.launcher.start(context, WindDetailActivity.class, cityId, null, false);
                  break;
               case PRECIPITATION:
                  PrecipitationDetailActivity.Companion.start(context, cityId, null, false);
                  break;
               case UV_INDEX:
                  BaseLineChartActivity.launcher.start(context, UVIndexDetailActivity.class, cityId, null, false);
                  break;
               case AIR_QUALITY:
                  AirQualityActivity.companion.start(context, cityId, false);
                  break;
               case NEWS:
                  Serializable serializable = data==null ? null : data.getExtras();
                  // A NEWS scene only opens a screen when its extras are a NewsItem; null data or
                  // any other payload does nothing.
                  NewsItem news = serializable instanceof NewsItem ? (NewsItem) serializable : null;

                  if (news != null) {
                     NewsActivity.start(context, news, NewsWebViewActivity.PageSource.out_popup);
                  }
                  break;
            }
            return;
         }
         return;
      }else if(Intrinsics.areEqual(intent.getStringExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{})), XorCipher.xorDecode(new byte[]{}, new byte[]{}))){
         String type = intent.getStringExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
         // The location city may be null; the reset case does not use it, while the other cases
         // check it before use.
         City city = SavedCityStore.instance.getLocationCity();
         if (type != null) {
            String language;
            // This works like a Java string switch: it branches on hashCode and then confirms with
            // equals, so a different string with a matching hash returns without acting.
            switch(type.hashCode()) {
            case -802340747:
               if (!type.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                  return;
               }
               // Both of the first two types break out to the bad-weather launch below instead of
               // returning.
               break;
            case -794299688:
               if (!type.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                  return;
               }
               break;
            case -667296058:
               if (!type.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                  return;
               }

               String noRainKey = Constants.storageKey;
               MMKV mmkv = MmkvHolder.store;
               // Resets the stored long under Constants.storageKey to 0 without needing any city.
               mmkv.putLong(noRainKey, 0L);
               return;
            case -260069045:
               // Opening HourlyActivity needs the location city and its key. A null localized name
               // is replaced by an empty string before the launch.
               if (!type.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{})) || city == null) {
                  return;
               }

               String hourlyKey = city.getKey();
               if (hourlyKey == null) {
                  return;
               }

               HourlyActivity.Navigator navigator = HourlyActivity.Companion;
               language = city.getLocalizedName();
               if (language == null) {
                  language = "";
               }

               navigator.start(context, hourlyKey, language, false);
               return;
            case 930388709:
               // Same as the hourly case, but this one opens DailyActivity.
               if (!type.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{})) || city == null) {
                  return;
               }

               String dailyKey = city.getKey();
               if (dailyKey == null) {
                  return;
               }

               DailyActivity.Companion daily = DailyActivity.Companion;
               language = city.getLocalizedName();
               if (language == null) {
                  language = "";
               }

               daily.start(context, dailyKey, language, false);
               return;
            default:
               return;
            }
            // Only the first two type cases reach this point; the BadWeatherHintActivity launch is
            // skipped if the location city or its key is null.
            if (city != null) {
               String cityKey = city.getKey();
               if (cityKey != null) {
                  BadWeatherHintActivity.companion.start(context, cityKey, false);
               }
            }

         }
      }
   }

   static {
      // The extra keys are decoded once, when the class loads, so buildIntent and routeIntent
      // always use the same values.
      EXTRA_ROUTE = XorCipher.xorDecode(new byte[]{}, new byte[]{});
      EXTRA_ACTION = XorCipher.xorDecode(new byte[]{}, new byte[]{});
      // decoded, result unused
      XorCipher.xorDecode(new byte[]{}, new byte[]{});
      INSTANCE = new IntentRouter();
   }
}
