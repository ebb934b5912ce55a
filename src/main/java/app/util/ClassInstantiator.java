/*
 * Creates objects by class name through reflection, calling the no-argument constructor even when
 * it is not public. Both factories return null for an empty name or for any failure.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

import app.cache.XorDecoder;
import app.cache.model2.AdsSdkBase;
import app.cache.model2.RequestTracker;

@SuppressLint("LongLogTag")
public final class ClassInstantiator {
    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public static RequestTracker createInstance(final String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            // asSubclass rejects a class that is not a RequestTracker before construction. That
            // failure, like any other, prints a stack trace and yields null.
            Constructor declaredConstructor = Class.forName(className).asSubclass(RequestTracker.class).getDeclaredConstructor();
            declaredConstructor.setAccessible(true);
            return (RequestTracker) declaredConstructor.newInstance();
        } catch (Throwable e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static AdsSdkBase createItem(final String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            // There is no type check before the cast, so a class of the wrong type fails at the
            // cast, and the Throwable catch turns that into a silent null.
            Constructor declaredConstructor = Class.forName(name).getDeclaredConstructor();
            declaredConstructor.setAccessible(true);
            return (AdsSdkBase) declaredConstructor.newInstance();
        } catch (Throwable e2) {
            return null;
        }
    }
}
