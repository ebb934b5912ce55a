/*
 * Holds process-wide state (the Application, a shared toast holder, a counter) and small helpers
 * for dates, view tags, lists and back handling. showToast reads the lazily built ToastHolder and
 * launches ShowToastContinuation on the main dispatcher, which calls getApp, so app must be
 * assigned before any toast. formatIsoTime gets its zone from parseZone and has separate paths for
 * API 26 and above and for older versions. The formatting helpers catch errors inside their try
 * blocks and return an empty string.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

public final class AppGlobals {
    /**
     * Last value handed out by nextCounter; it grows by 100 per call.
     */
    public static volatile int counter = 0;
    public static final ConcurrentHashMap<String, Unit> cache = new ConcurrentHashMap<>(16, 6666.0f);
    /**
     * Built once, on first getValue, through ToastHolderInitializer, then shared by every
     * showToast call so a new toast can cancel the previous one.
     */
    public static final Lazy<ToastHolder> toastHolder = kotlin.LazyKt.lazy(ToastHolderInitializer.INSTANCE);
    public static Application app;

    /**
     * Null counts as not alive, as does an activity that is finishing or already destroyed.
     */
    public static final boolean isActivityAlive(Activity activity) {
        return activity == null ? false : !activity.isFinishing() && !activity.isDestroyed();
    }

    @SuppressLint("SimpleDateFormat")
    public static final String formatMillis(long timestamp, String pattern, TimeZone timeZone) {
        // A null timeZone keeps the formatter's default zone; an invalid pattern is caught and
        // gives an empty string.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            if(timeZone != null) {
                sdf.setTimeZone(timeZone);
            }
            return sdf.format(timestamp);
        }
        catch(Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
        return "";
    }

    @SuppressLint("SimpleDateFormat")
    public static final String formatIsoTime(String old, String newFormat) {
        // parseZone runs before the try and calls OffsetDateTime.parse, so on this path old must
        // be a valid ISO offset date-time.
        if(Build.VERSION.SDK_INT >= 26) {
            TimeZone zone = AppGlobals.parseZone(old);
            TimeZone utc = TimeZone.getTimeZone("UTC");
            SimpleDateFormat UTCFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", Locale.getDefault());
            UTCFormat.setTimeZone(utc);
            // The zone taken from the string's own offset is the one in effect, so the local
            // fields are read as wall time at that offset.
            UTCFormat.setTimeZone(zone);
            try {
                // parse reads only the leading date and time and ignores the trailing offset, so
                // for example T08:30:00+02:00 read in GMT+02:00 is the instant 06:30 UTC.
                Date date = UTCFormat.parse(old);
                SimpleDateFormat timeFormate = new SimpleDateFormat(newFormat, Locale.getDefault());
                // Formatting in the same zone gives back the original wall time, so the example
                // prints 08:30 in the new pattern.
                timeFormate.setTimeZone(zone);
                if(date != null) {
                    String s = timeFormate.format(date);
                    if(s != null) {
                        return s;
                    }
                }
                return "";
            }
            catch(Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        // Before API 26 only the fixed "yyyy-MM-dd'T'HH:mm:ss+hh:mm" form is handled
        if(old.length() != 25) {
            // Length 25 is 19 characters of date and time plus a 6-character offset such as
            // +02:00.
            return "";
        }
        try {
            SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", Locale.getDefault());
            // The last six characters become a custom zone id such as GMT+02:00, used for both
            // parsing and formatting.
            String s = old.substring(old.length() - 6, old.length());
            Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            TimeZone zone = TimeZone.getTimeZone(Intrinsics.stringPlus("GMT", s));
            oldFormat.setTimeZone(zone);
            Date date = oldFormat.parse(old);
            SimpleDateFormat newFormate = new SimpleDateFormat(newFormat, Locale.getDefault());
            newFormate.setTimeZone(zone);
            if(date == null) {
                return "";
            }
            String s1 = newFormate.format(date);
            return s1 == null ? "" : s1;
        }
        catch(Exception ignored) {
            return "";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static final String formatCalendar(Calendar calendar, String pattern) {
        try {
            // Using the calendar's own zone makes the output show the same fields the calendar
            // holds.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            sdf.setTimeZone(calendar.getTimeZone());
            return sdf.format(calendar.getTimeInMillis());
        }
        catch(Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
        return "";
    }

    public static final Application getApp() {
        Application application = AppGlobals.app;
        if(application == null) {
            // Throws UninitializedPropertyAccessException naming globalApp while app is
            // unassigned.
            Intrinsics.throwUninitializedPropertyAccessException("globalApp");
            throw null;
        }
        return application;
    }

    public static final <T extends View> long getViewTag(T view) {
        // Reads the Long that setViewTag stores under the same key; a missing or non-Long tag
        // reads as 0.
        Object tag = view.getTag(1766613352);
        Long l = tag instanceof Long ? ((Long)tag) : null;
        return l == null ? 0L : ((long)l);
    }

    public static final boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        return mainLooper.isCurrentThread();
    }

    public static final void onBackPressed(AppCompatActivity activity, Function0<Unit> onBack) {
        // The enabled callback is bound to the activity's lifecycle and consumes back presses
        // instead of the default handling, even when onBack is null.
        activity.getOnBackPressedDispatcher().addCallback(activity, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Function0 callback = onBack;
                if(callback != null) {
                    callback.invoke();
                }
            }
        });
    }

    public static final <T> T firstOrNull(List<? extends T> list) {
        // An empty list gives null, and so does a list whose first element is null.
        if(!list.isEmpty()) {
            return kotlin.collections.CollectionsKt.first(list);
        }
        return null;
    }

    public static final <T> T getOrNull(List<? extends T> list, int index) {
        // A negative or too large index gives null instead of throwing.
        boolean z = index >= 0 && index < list.size();
        return z ? list.get(index) : null;
    }

    public static final <T extends View> void setViewTag(T view, long id) {
        view.setTag(1766613352, id);
    }

    // Shows the toast from a coroutine started on the dispatcher given by Dispatchers.getMain()
    public static final void showToast(String string) {
        ToastHolder holder = AppGlobals.toastHolder.getValue();
        if(holder == null) {
            throw null;
        }
        ShowToastContinuation block = new ShowToastContinuation(holder, string, null);
        // launch returns without waiting, so each toast runs in its own coroutine after showToast
        // has returned.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendBlockRunner(block, null));
    }

    /**
     * Synchronized so concurrent callers get distinct values: 100, then 200, then 300.
     */
    public static final synchronized int nextCounter() {
        AppGlobals.counter += 100;
        return AppGlobals.counter;
    }

    public static final TimeZone parseZone(String string) {
        TimeZone zone;
        // For example an offset of +05:30 gives GMT+05:30; a string that cannot be parsed throws
        // DateTimeParseException.
        if(Build.VERSION.SDK_INT >= 26) {
            zone = TimeZone.getTimeZone(Intrinsics.stringPlus("GMT", OffsetDateTime.parse(string).getOffset()));
        }
        else if(string.length() != 25) {
            // Below API 26 only a 25-character string is read; anything else falls back to the
            // device default zone.
            zone = TimeZone.getDefault();
        }
        else {
            try {
                String s = string.substring(string.length() - 6, string.length());
                Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                zone = TimeZone.getTimeZone(Intrinsics.stringPlus("GMT", s));
            }
            catch(Exception ignored) {
                zone = TimeZone.getDefault();
            }
        }
        return zone;
    }

    /**
     * Supplier for toastHolder; the Lazy calls invoke once, on first access.
     */
    public static final class ToastHolderInitializer extends Lambda implements Function0 {
        public static final ToastHolderInitializer INSTANCE;

        static {
            INSTANCE = new ToastHolderInitializer();
        }

        public ToastHolderInitializer() {
            super(0);
        }

        @Override
        public final ToastHolder invoke() {
            return new ToastHolder();
        }
    }
}
