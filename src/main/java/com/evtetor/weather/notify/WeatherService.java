/*
 * Keeps a long-running weather service alive and builds the notification it shows. The nested
 * launcher finds a Context (the caller's, the keep-alive runtime's, or one obtained reflectively),
 * creates the shared KeepAliveManager if it is missing, and asks it to start this service with a
 * mode packed into a Bundle. onCreate schedules a WeatherRefreshTask that calls the launcher again
 * every ten minutes, and onDestroy cancels it. createNotification uses the stored forecast for the
 * location city between midnight and 6 AM. Otherwise it blocks until an asynchronous weather load
 * hands back its result.
 */
package com.evtetor.weather.notify;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.weather.ui.XorCipher;
import app.notify.WeatherLoadCallback;
import app.notify.WeatherNotifier;
import app.weather.city.CityInfo;
import app.weather.ForecastRepository;
import app.weather.SavedCityStore;
import app.weather.ForecastCache;
import com.keepalive.core.runtime.KeepAliveRuntime;
import com.keepalive.core.service.KeepAliveService;

import com.telvivo.weather.model.City;

import app.keepalive.KeepAliveManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Ref;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 * 天气数据服务
 */
public final class WeatherService extends KeepAliveService {
    /**
     * Set in onCreate and cleared in onDestroy; onDestroy dereferences both without a null check,
     * so it relies on onCreate having run first.
     */
    public Timer timer;
    public TimerTask timerTask;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    public WeatherService() {
    }

    /**
     * Start helper shared by every caller through the static launcher field; WeatherRefreshTask
     * reaches it the same way.
     */
    public static final class WeatherServiceLauncher {
        /**
         * The mode is stored in the args Bundle under a decoded key and passed on to
         * KeepAliveManager.start, together with this service class.
         */
        public final void startService(Context c, int mode) {
            Bundle args = new Bundle();
            args.putInt(XorCipher.xorDecode(new byte[]{}, new byte[]{}), mode);
            Context context;
            // Context fallback order: the argument if non-null, then KeepAliveRuntime.appContext,
            // then a reflective lookup; if all fail, context stays null and is still passed on.
            if (c == null) {
                context = KeepAliveRuntime.appContext;
                if (context == null) {
                    // Obtain a context reflectively when none is available
                    try {
                        // Each byte is XORed in place with a two-byte key used in turn; keyIndex
                        // goes 0, 1, then wraps back to 0, and the result is read as a UTF-8 class
                        // name.
                        byte[] classBytes = {};
                        byte[] classKey = {-102, -75};
                        int index = 0;
                        int keyIndex = 0;
                        while (index < 26) {
                            if (keyIndex >= 2) {
                                keyIndex = 0;
                            }
                            classBytes[index] ^= classKey[keyIndex];
                            index++;
                            keyIndex++;
                        }
                        Charset charset = StandardCharsets.UTF_8;
                        Class<?> cls = Class.forName(new String(classBytes, charset));
                        // The method name is rebuilt the same way, with its own two-byte key and a
                        // length of 18.
                        byte[] methodBytes = {};
                        byte[] methodKey = {-107, 49};
                        int methodIndex = 0;
                        int methodKeyIndex = 0;
                        while (methodIndex < 18) {
                            if (methodKeyIndex >= 2) {
                                methodKeyIndex = 0;
                            }
                            methodBytes[methodIndex] ^= methodKey[methodKeyIndex];
                            methodIndex++;
                            methodKeyIndex++;
                        }
                        Charset methodCharset = StandardCharsets.UTF_8;
                        // Invokes a static no-argument method of the resolved class and casts the
                        // result to Context; any exception, including a failed lookup or cast,
                        // lands in the catch and leaves context null.
                        context = (Context) cls.getDeclaredMethod(new String(methodBytes, methodCharset)).invoke(null);
                    } catch (Throwable ignored) {
                        context = null;
                    }
                }
            } else {
                context = c;
            }
            // The manager is created once and kept in the runtime-wide static field; later calls
            // reuse it even if they pass a different context.
            if (KeepAliveRuntime.keepAlive == null) {
                KeepAliveRuntime.keepAlive = new KeepAliveManager(context);
            }
            KeepAliveRuntime.keepAlive.start(context, WeatherService.class, args);
        }

        /**
         * Default-argument bridge: bit 2 of mask replaces mode with 101. For example, mask 2 with
         * mode 5 starts with 101, and mask 0 keeps 5.
         */
        public static void startService$default(WeatherServiceLauncher launcher, Context context, int mode, int mask) {
            launcher.startService(context, (mask & 2) != 0 ? 101 : mode);
        }

        public WeatherServiceLauncher(DefaultConstructorMarker marker) {
        }

    }

    /**
     * Single process-wide launcher; the marker argument is ignored.
     */
    public static final WeatherServiceLauncher launcher = new WeatherServiceLauncher(null);

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        timerTask = new WeatherRefreshTask();
        // A zero initial delay makes the first run happen immediately; the task then repeats every
        // 600000 ms on the timer's own thread.
        Timer timer = this.timer;
        // Refresh every 10 minutes
        timer.schedule(timerTask, 0L, 600000L);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops future runs; cancelling the task too ensures it cannot fire
        // again. Nulling the fields drops both so a later onCreate builds fresh ones.
        super.onDestroy();
        Timer timer = this.timer;
        timer.cancel();
        TimerTask timerTask = this.timerTask;
        timerTask.cancel();
        this.timer = null;
        this.timerTask = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public Notification createNotification(String action, Bundle args) {
        // For the default action, a notification is built with null data and no forecast is
        // loaded.
        if (DEFAULT_ACTION.equals(action)) {
            return WeatherNotifier.INSTANCE.buildNotification(null);
        }
        CityInfo weatherData = null;
        Calendar calendar = Calendar.getInstance();
        // Calendar field 11 is HOUR_OF_DAY (0–23, local time); for example, 3:30 AM gives 3 and
        // takes the stored-forecast branch, while 6:00 AM gives 6 and skips it.
        int hour = calendar.get(11);
        // Between 0 and 6 o'clock try the stored forecast of the location city first
        if (hour >= 0 && hour < 6) {
            ForecastRepository forecastRepository = ForecastRepository.INSTANCE;
            City locationCity = SavedCityStore.instance.getLocationCity();
            if (locationCity != null) {
                String key = locationCity.getKey();
                // A null or empty key skips the cache lookup, because the key is what loadForecast
                // reads by.
                if (key != null && key.length() != 0) {
                    weatherData = forecastRepository.buildWeatherData(ForecastCache.instance.loadForecast(locationCity.getKey(), null), locationCity);
                }
            }
            // If there is no location city, its key is empty, or buildWeatherData returns null,
            // control falls through to the blocking load below.
            if (weatherData != null) {
                return WeatherNotifier.INSTANCE.buildNotification(weatherData);
            }
        }

        // ref carries the result out of WeatherLoadCallback, and the latch of count 1 makes this
        // thread wait until the callback counts it down; await has no timeout.
        Ref.ObjectRef ref = new Ref.ObjectRef<>();
        CountDownLatch countDown = new CountDownLatch(1);
        ForecastRepository.INSTANCE.loadCityWeather(0, false, null, new WeatherLoadCallback(ref, countDown));
        try {
            countDown.await();
        } catch (InterruptedException e) {
            // The checked InterruptedException is rethrown unchanged without being declared, and
            // the interrupt is not restored.
            throw sneakyThrow(e);
        }
        // Whatever the callback stored, possibly null, is passed straight to buildNotification.
        weatherData = (CityInfo) ref.element;
        return WeatherNotifier.INSTANCE.buildNotification(weatherData);
    }

    public static final void onWeatherLoaded(CityInfo weatherData) {
        // Intentionally empty.
    }

    /**
     * Generic cast trick: T is inferred as an unchecked type at the call site, so the compiler
     * requires no throws clause while the original exception object is thrown as is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
