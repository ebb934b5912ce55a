package app.startup;

import android.os.Bundle;

import app.analytics.EventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's analytics events. Each call puts the event name, its kind (category_s) and the values
 * that are not null into a bundle and hands it to the app's event logger ({@link EventLogger},
 * the "laputa" client). Keys carry the type suffixes the logger expects (_s text, _l number).
 * <p>
 * Every event has two forms: the full one, and one with a trailing mask (the form of Kotlin
 * default arguments) in which bit i set means that argument i is left out (null).
 */
public final class AnalyticsEventsKt {

    /**
     * An action of the user or the app: from/to positions, status (result), type, duration in
     * ms, text, value; params adds further entries to the bundle.
     */
    public static final void sendActionEvent(String name, String from, String to, String status,
            String type, Integer duration, String text, String value,
            Function1<? super Bundle, Unit> params) {
        logAction("action", name, from, to, status, type, duration, text, value, params);
    }

    /** {@link #sendActionEvent} with a default mask: bit i set leaves argument i out. */
    public static final void sendActionEvent(String name, String from, String to, String status,
            String type, Integer duration, String text, String value,
            Function1<? super Bundle, Unit> params, int mask) {
        sendActionEvent(name,
                (mask & 0x2) != 0 ? null : from,
                (mask & 0x4) != 0 ? null : to,
                (mask & 0x8) != 0 ? null : status,
                (mask & 0x10) != 0 ? null : type,
                (mask & 0x20) != 0 ? null : duration,
                (mask & 0x40) != 0 ? null : text,
                (mask & 0x80) != 0 ? null : value,
                (mask & 0x100) != 0 ? null : params);
    }

    /**
     * A click, with the values of sendActionEvent.
     */
    public static final void sendClickEvent(String name, String from, String to, String status,
            String type, Integer duration, String text, String value,
            Function1<? super Bundle, Unit> params) {
        logAction("click", name, from, to, status, type, duration, text, value, params);
    }

    /** {@link #sendClickEvent} with a default mask: bit i set leaves argument i out. */
    public static final void sendClickEvent(String name, String from, String to, String status,
            String type, Integer duration, String text, String value,
            Function1<? super Bundle, Unit> params, int mask) {
        sendClickEvent(name,
                (mask & 0x2) != 0 ? null : from,
                (mask & 0x4) != 0 ? null : to,
                (mask & 0x8) != 0 ? null : status,
                (mask & 0x10) != 0 ? null : type,
                (mask & 0x20) != 0 ? null : duration,
                (mask & 0x40) != 0 ? null : text,
                (mask & 0x80) != 0 ? null : value,
                (mask & 0x100) != 0 ? null : params);
    }

    /**
     * A page opened from a source: trigger, position, type, source (where the user came from),
     * duration in ms, text, flag, result code, status, value, extra.
     */
    public static final void sendSourceEvent(String name, String trigger, String position,
            String type, String source, Long duration, String text, String flag, String resultCode,
            String status, String value, String extra) {
        logPage("source", name, trigger, position, type, source, duration, text, flag, resultCode,
                status, value, extra);
    }

    /** {@link #sendSourceEvent} with a default mask: bit i set leaves argument i out. */
    public static final void sendSourceEvent(String name, String trigger, String position,
            String type, String source, Long duration, String text, String flag, String resultCode,
            String status, String value, String extra, int mask) {
        sendSourceEvent(name,
                (mask & 0x2) != 0 ? null : trigger,
                (mask & 0x4) != 0 ? null : position,
                (mask & 0x8) != 0 ? null : type,
                (mask & 0x10) != 0 ? null : source,
                (mask & 0x20) != 0 ? null : duration,
                (mask & 0x40) != 0 ? null : text,
                (mask & 0x80) != 0 ? null : flag,
                (mask & 0x100) != 0 ? null : resultCode,
                (mask & 0x200) != 0 ? null : status,
                (mask & 0x400) != 0 ? null : value,
                (mask & 0x800) != 0 ? null : extra);
    }

    /**
     * A page shown for a time, or a load that took a time, with the values of sendSourceEvent.
     */
    public static final void sendDurationEvent(String name, String trigger, String position,
            String type, String source, Long duration, String text, String flag, String resultCode,
            String status, String value, String extra) {
        logPage("duration", name, trigger, position, type, source, duration, text, flag, resultCode,
                status, value, extra);
    }

    /** {@link #sendDurationEvent} with a default mask: bit i set leaves argument i out. */
    public static final void sendDurationEvent(String name, String trigger, String position,
            String type, String source, Long duration, String text, String flag, String resultCode,
            String status, String value, String extra, int mask) {
        logPage("duration", mask, name, trigger, position, type, source, duration, text, flag, resultCode,
                status, value, extra);
    }

    /**
     * A view or dialog shown, with the values of sendSourceEvent.
     */
    public static final void sendShowEvent(String name, String trigger, String position,
            String type, String source, Long duration, String text, String flag, String resultCode,
            String status, String value, String extra) {
        logPage("show", name, trigger, position, type, source, duration, text, flag, resultCode,
                status, value, extra);
    }

    /** {@link #sendShowEvent} with a default mask: bit i set leaves argument i out. */
    public static final void sendShowEvent(String name, String trigger, String position,
            String type, String source, Long duration, String text, String flag, String resultCode,
            String status, String value, String extra, int mask) {
        logPage("show", mask, name, trigger, position, type, source, duration, text, flag, resultCode,
                status, value, extra);
    }

    /**
     * A page view, with the values of sendSourceEvent.
     */
    public static final void sendPageEvent(String name, String trigger, String position,
            String type, String source, Long duration, String text, String flag, String resultCode,
            String status, String value, String extra) {
        logPage("page", name, trigger, position, type, source, duration, text, flag, resultCode,
                status, value, extra);
    }

    /** {@link #sendPageEvent} with a default mask: bit i set leaves argument i out. */
    public static final void sendPageEvent(String name, String trigger, String position,
            String type, String source, Long duration, String text, String flag, String resultCode,
            String status, String value, String extra, int mask) {
        logPage("page", mask, name, trigger, position, type, source, duration, text, flag, resultCode,
                status, value, extra);
    }

    /**
     * A popup, notification or card event: source, trigger, positions, type, action, auto,
     * text, flag, style, container, package, url, result code, status, value, module, tag,
     * count, index, extra.
     */
    public static final void sendPopupEvent(String name, String from, String trigger,
            String position, String toPosition, String type, String action, String auto,
            String text, String flag, String style, String container, String packageName,
            String url, String resultCode, String status, String value, String moduleName,
            String tag, String count, String index, String extra) {
        logPopup("popup", name, from, trigger, position, toPosition, type, action, auto, text, flag,
                style, container, packageName, url, resultCode, status, value, moduleName, tag,
                count, index, extra);
    }

    /** {@link #sendPopupEvent} with a default mask: bit i set leaves argument i out. */
    public static final void sendPopupEvent(String name, String from, String trigger,
            String position, String toPosition, String type, String action, String auto,
            String text, String flag, String style, String container, String packageName,
            String url, String resultCode, String status, String value, String moduleName,
            String tag, String count, String index, String extra, int mask) {
        sendPopupEvent(name,
                (mask & 0x2) != 0 ? null : from,
                (mask & 0x4) != 0 ? null : trigger,
                (mask & 0x8) != 0 ? null : position,
                (mask & 0x10) != 0 ? null : toPosition,
                (mask & 0x20) != 0 ? null : type,
                (mask & 0x40) != 0 ? null : action,
                (mask & 0x80) != 0 ? null : auto,
                (mask & 0x100) != 0 ? null : text,
                (mask & 0x200) != 0 ? null : flag,
                (mask & 0x400) != 0 ? null : style,
                (mask & 0x800) != 0 ? null : container,
                (mask & 0x1000) != 0 ? null : packageName,
                (mask & 0x2000) != 0 ? null : url,
                (mask & 0x4000) != 0 ? null : resultCode,
                (mask & 0x8000) != 0 ? null : status,
                (mask & 0x10000) != 0 ? null : value,
                (mask & 0x20000) != 0 ? null : moduleName,
                (mask & 0x40000) != 0 ? null : tag,
                (mask & 0x80000) != 0 ? null : count,
                (mask & 0x100000) != 0 ? null : index,
                (mask & 0x200000) != 0 ? null : extra);
    }

    /** Bundle of an action-like event, handed to the event logger. */
    static void logAction(String category, String name, String from, String to, String status,
            String type, Integer duration, String text, String value,
            Function1<? super Bundle, Unit> params) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("category_s", category);
        putString(bundle, "from_position_s", from);
        putString(bundle, "to_position_s", to);
        putString(bundle, "status_s", status);
        putString(bundle, "type_s", type);
        if (duration != null) {
            bundle.putInt("duration_l", duration.intValue());
        }
        putString(bundle, "text_s", text);
        putString(bundle, "value_s", value);
        if (params != null) {
            params.invoke(bundle);
        }
        EventLogger.logEvent(bundle, false);
    }

    /** Bundle of a page-like event, handed to the event logger. */
    static void logPage(String category, String name, String trigger, String position, String type,
            String source, Long duration, String text, String flag, String resultCode,
            String status, String value, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("category_s", category);
        putString(bundle, "trigger_s", trigger);
        putString(bundle, "from_position_s", position);
        putString(bundle, "type_s", type);
        putString(bundle, "from_source_s", source);
        if (duration != null) {
            bundle.putLong("duration_l", duration.longValue());
        }
        putString(bundle, "text_s", text);
        putString(bundle, "flag_s", flag);
        putString(bundle, "result_code_s", resultCode);
        putString(bundle, "status_s", status);
        putString(bundle, "value_s", value);
        putString(bundle, "extra_s", extra);
        EventLogger.logEvent(bundle, false);
    }

    /** Bundle of a popup event, handed to the event logger. */
    static void logPopup(String category, String name, String from, String trigger, String position,
            String toPosition, String type, String action, String auto, String text, String flag,
            String style, String container, String packageName, String url, String resultCode,
            String status, String value, String moduleName, String tag, String count, String index,
            String extra) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("category_s", category);
        putString(bundle, "from_source_s", from);
        putString(bundle, "trigger_s", trigger);
        putString(bundle, "from_position_s", position);
        putString(bundle, "to_position_s", toPosition);
        putString(bundle, "type_s", type);
        putString(bundle, "action_s", action);
        putString(bundle, "auto_s", auto);
        putString(bundle, "text_s", text);
        putString(bundle, "flag_s", flag);
        putString(bundle, "style_s", style);
        putString(bundle, "container_s", container);
        putString(bundle, "package_s", packageName);
        putString(bundle, "url_s", url);
        putString(bundle, "result_code_s", resultCode);
        putString(bundle, "status_s", status);
        putString(bundle, "value_s", value);
        putString(bundle, "module_name_s", moduleName);
        putString(bundle, "tag_s", tag);
        putString(bundle, "count_s", count);
        putString(bundle, "index_s", index);
        putString(bundle, "extra_s", extra);
        EventLogger.logEvent(bundle, false);
    }

    static void putString(Bundle bundle, String key, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    /** logPage with a default mask: bit i set leaves argument i (name is argument 0) out. */
    private static void logPage(String kind, int mask, String name, String trigger, String position,
            String type, String source, Long duration, String text, String flag, String resultCode,
            String status, String value, String extra) {
        logPage(kind, name,
                (mask & 0x2) != 0 ? null : trigger,
                (mask & 0x4) != 0 ? null : position,
                (mask & 0x8) != 0 ? null : type,
                (mask & 0x10) != 0 ? null : source,
                (mask & 0x20) != 0 ? null : duration,
                (mask & 0x40) != 0 ? null : text,
                (mask & 0x80) != 0 ? null : flag,
                (mask & 0x100) != 0 ? null : resultCode,
                (mask & 0x200) != 0 ? null : status,
                (mask & 0x400) != 0 ? null : value,
                (mask & 0x800) != 0 ? null : extra);
    }
}
