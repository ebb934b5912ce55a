/*
 * Boots the app under Robolectric and follows what it starts, for looking at the app rather than
 * for asserting behaviour. The outer start() runs on the plain JVM: it reads the manifest to check
 * that the application class is on the classpath, then runs the nested Device class through
 * JUnitCore so Robolectric builds that application. Device starts the chosen entry, then run()
 * steps the main looper and starts each service and activity the app asks for. Each step goes into
 * chain, and each activity or widget is drawn to a numbered PNG.
 */
package com.evtetor.weather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the app under Robolectric as a device would (not a test: run it with
 * {@code mvn -B test -Dtest=AppStart [-Dentry=...] [-Dseconds=N]}).
 *
 * <p>The application class comes from the manifest; then the entry is started, the main looper runs for the
 * given time, and every activity or service that is started on the way is followed. The chain is printed and
 * each screen saved as a PNG under target/screens/. Entries: {@code launcher} (default), {@code activity:<class>},
 * {@code widget:<provider class>}, {@code notification:<n>} (taps the n-th posted notification, after the launcher).
 */
public class AppStart {
    @Test
    public void start() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Both patterns read the raw manifest text; when either fails to match, the class check is
        // skipped and Device runs anyway.
        Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        Matcher name = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        if (pkg.find() && name.find()) {
            // A name starting with "." is relative to the package, so package "com.x" with ".App"
            // gives "com.x.App".
            String application = name.group(1).startsWith(".") ? pkg.group(1) + name.group(1) : name.group(1);
            // A missing application class prints a note and returns, so the run passes instead of
            // failing inside Robolectric.
            if (load(application) == null) {
                System.out.println("start: the application class " + application
                        + " isn't built yet (README, \"Out of the build\")");
                return;
            }
        }
        // Failures inside Device are printed with their traces and then turn into this test's
        // failure through the assertion.
        Result result = JUnitCore.runClasses(Device.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        assertTrue(result.wasSuccessful());
    }

    /**
     * Returns null instead of throwing, so each caller logs a class that isn't there and moves on.
     */
    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The device: runs in Robolectric's sandbox, with the application that the manifest names. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Device {
        /**
         * Ordered log of each step, printed at the end; its size also numbers the screen files,
         * e.g. "application A", then "activity M" gives size 2 and "2-M.png", and after the screen
         * line the next activity gets 4.
         */
        private final List<String> chain = new ArrayList<>();
        private final File screens = new File("target/screens");
        private Application app;

        @Test
        public void start() throws Exception {
            app = RuntimeEnvironment.getApplication();
            chain.add("application " + app.getClass().getName());
            screens.mkdirs();
            String entry = System.getProperty("entry", "launcher");
            // Defaults to 10 seconds, giving 10000 ms, which each run() spends in 100 ms steps.
            long millis = Long.getLong("seconds", 10) * 1000;
            if (entry.startsWith("activity:")) {
                // substring(9) and substring(7) drop the "activity:" and "widget:" prefixes,
                // leaving the class name.
                startActivity(new Intent().setClassName(app, entry.substring(9)));
            } else if (entry.startsWith("widget:")) {
                updateWidget(entry.substring(7));
            } else {
                // Every other entry, including the notification ones, starts the launcher activity
                // first.
                startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            }
            run(millis);
            if (entry.startsWith("notification")) {
                // "notification:2" taps index 2, the third posted; a bare "notification" taps
                // index 0. A second run then follows whatever the tap started.
                tapNotification(entry.contains(":") ? Integer.parseInt(entry.substring(entry.indexOf(':') + 1)) : 0);
                run(millis);
            }
            chain.forEach(step -> System.out.println("start: " + step));
        }

        /** Runs the main looper for the given time, following each activity and service that is started. */
        private void run(long millis) throws Exception {
            ShadowApplication shadowApp = shadowOf(app);
            for (long t = 0; t < millis; t += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent service;
                while ((service = shadowApp.getNextStartedService()) != null) {
                    startService(service);
                }
                Intent next = shadowApp.getNextStartedActivity();
                if (next != null) {
                    startActivity(next);
                }
            }
        }

        /**
         * An explicit component gives the class name; otherwise the package manager resolves it.
         * Classes that don't load or aren't activities are logged and skipped.
         */
        private void startActivity(Intent intent) throws Exception {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : info != null ? info.activityInfo.name : null;
            Class<?> type = name == null ? null : load(name);
            if (type == null || !Activity.class.isAssignableFrom(type)) {
                chain.add("activity " + intent + " (not in this app: " + name + ")");
                return;
            }
            chain.add("activity " + name);
            // setup() takes the activity through create, start and resume to visible; the extra
            // idle lets work it posted run before the screen is drawn.
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            save(activity.getWindow().getDecorView(), chain.size() + "-" + type.getSimpleName());
        }

        /**
         * Only intents with an explicit component are followed; the service is created and sent
         * one start command with no flags and start ID 1.
         */
        private void startService(Intent intent) throws Exception {
            ComponentName component = intent.getComponent();
            Class<?> type = component == null ? null : load(component.getClassName());
            if (type == null || !Service.class.isAssignableFrom(type)) {
                chain.add("service " + intent + " (not in this app)");
                return;
            }
            chain.add("service " + component.getClassName());
            Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
        }

        /**
         * Places a widget of the provider class with a framework list-item layout as its initial
         * view, then saves the view the widget manager holds for it.
         */
        private void updateWidget(String provider) throws Exception {
            Class<?> type = load(provider);
            if (type == null || !AppWidgetProvider.class.isAssignableFrom(type)) {
                chain.add("widget " + provider + " (not built)");
                return;
            }
            chain.add("widget " + provider);
            org.robolectric.shadows.ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
            int id = widgets.createWidget(type.asSubclass(AppWidgetProvider.class), android.R.layout.simple_list_item_1);
            shadowOf(Looper.getMainLooper()).idle();
            save(widgets.getViewFor(id), chain.size() + "-" + type.getSimpleName());
        }

        /**
         * An index past the posted list, or a notification without a content intent, is logged and
         * skipped; send() fires the intent, and the next run picks up what it starts.
         */
        private void tapNotification(int index) throws Exception {
            List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(
                    android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
            if (index >= posted.size() || posted.get(index).contentIntent == null) {
                chain.add("notification " + index + " (none posted with an intent: " + posted.size() + " posted)");
                return;
            }
            chain.add("notification " + index);
            posted.get(index).contentIntent.send();
        }

        /**
         * A view with no size yet is measured to the screen's exact width and at most its height,
         * then laid out; the bitmap is at least 1×1 because createBitmap rejects zero sizes.
         */
        private void save(View view, String name) throws Exception {
            if (view == null) {
                return;
            }
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
                view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                    Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File(screens, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            chain.add("  screen " + file);
        }
    }
}
