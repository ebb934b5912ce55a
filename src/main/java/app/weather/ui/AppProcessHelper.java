/*
 * Holds the process-wide Application and decides, lazily and once, whether the running process is
 * the app's main process by comparing its name with the package name. On API 28 and later the name
 * comes from Application.getProcessName. Below API 28, or when that name is blank, it comes from a
 * scan of running app processes. Failures yield an empty name, which compares unequal.
 */
package app.weather.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;

import kotlin.LazyKt;
import kotlin.ResultKt;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AppProcessHelper {
    /**
     * Must be assigned before getApplication or processCheck is used, or getApplication throws
     * UninitializedPropertyAccessException.
     */
    public static Application application;
    /**
     * Evaluated on first access of its value and cached thereafter, so the process check runs at
     * most once.
     */
    public static final Lazy processCheck = LazyKt.lazy(ProcessNameInitializer.INSTANCE);

    public static final Application getApplication() {
        Application application2 = application;
        if (application2 != null) {
            return application2;
        }
        Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
        throw null;
    }

    public static final String getProcessName() {
        try {
            int myPid = android.os.Process.myPid();
            Object systemService = getApplication().getSystemService(XorCipher.xorDecode(new byte[0], new byte[0]));
            if (systemService != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> it = ((ActivityManager) systemService).getRunningAppProcesses().iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    // Matches on this process's pid; no match returns an empty name.
                    if (next.pid == myPid) {
                        return next.processName;
                    }
                }
                return "";
            }
            throw new NullPointerException(XorCipher.xorDecode(new byte[0], new byte[0]));
        } catch (Throwable th) {
            // The failure object is built and discarded, so any exception here, including the one
            // thrown just above for a null service, ends in an empty name.
            ResultKt.createFailure(th);
            return "";
        }
    }

    // Tells whether the current process name equals the package name.
    public static final class ProcessNameInitializer extends Lambda implements Function0 {
        public static final ProcessNameInitializer INSTANCE = new ProcessNameInitializer();

        public ProcessNameInitializer() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            String packageName = AppProcessHelper.getApplication().getPackageName();
            String processName = null;
            try {
                // Application.getProcessName exists only from API 28, hence the version check.
                if (Build.VERSION.SDK_INT >= 28) {
                    processName = Application.getProcessName();
                    boolean z = true;
                    if (processName == null || StringsKt.isBlank(processName)) {
                        z = false;
                    }
                    if (!z) {
                        processName = AppProcessHelper.getProcessName();
                    }
                } else {
                    processName = AppProcessHelper.getProcessName();
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
                processName = "";
            }
            return Boolean.valueOf(Intrinsics.areEqual(packageName, processName));
        }
    }
}
