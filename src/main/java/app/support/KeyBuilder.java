package app.support;

import android.util.DisplayMetrics;
import android.view.Display;

import com.evtetor.weather.notify.data.ScenesData;

import java.util.ArrayList;

import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;

/**
 * The app's small shared code sequences that the minifier had outlined into one class: string
 * building (storage keys, labels, toString), new lists, display metrics and one scaling step.
 */
public final class KeyBuilder {

    private KeyBuilder() {
    }

    /** Sets the scene's content to the app string resId. */
    public static void applyResourceText(int resId, ScenesData scenesData) {
        scenesData.setContent(AppGlobals.getApp().getResources().getString(resId));
    }

    /** Appends the hidden string (data, key) and then part to sb. */
    public static void appendKeyParts(byte[] data, byte[] key, StringBuilder sb, String part) {
        sb.append(XorCipher.xorDecode(data, key));
        sb.append(part);
    }

    /** Appends the hidden string (data, key) to sb and returns the whole key. */
    public static String buildKey(byte[] data, byte[] key, StringBuilder sb) {
        sb.append(XorCipher.xorDecode(data, key));
        return sb.toString();
    }

    /** first + second + third. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends value and suffix to sb and returns its text. */
    public static String concat(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** A new StringBuilder that starts with prefix. */
    public static StringBuilder begin(String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        return sb;
    }

    /** Appends the last value and the closing character to sb and returns its text. */
    public static String finish(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** A new empty ArrayList. */
    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }

    /** The metrics of display. */
    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /** Position of level on a scale whose bottom (at height) stands for min. */
    public static double scaledOffset(double min, double level, double scale, double height) {
        return (min - level) * scale + height;
    }
}
