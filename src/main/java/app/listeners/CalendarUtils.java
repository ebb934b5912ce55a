/*
 * Compares Calendar values field by field (year, month, day of month, hour of day) rather than by
 * instant, and reads an ISO offset date-time into an hour and minute pair. Each millis variant
 * builds a Calendar for the instant in the first argument's zone and then delegates, so both sides
 * are compared in one zone.
 */
package app.listeners;

import android.text.TextUtils;

import java.util.Calendar;

import kotlin.Pair;

public final class CalendarUtils {
    /**
     * Returned by parseOffsetPair for empty or unparsable input.
     */
    public static final Pair<Integer, Integer> invalidOffsetPair() {
        return new Pair<>(-1, -1);
    }

    /**
     * True when other lies on an earlier date than calendar, deciding by year, then month, then
     * day: same year and month with other on day 9 and calendar on day 10 gives true, and equal
     * dates give false.
     */
    public static final boolean isBeforeDate(Calendar calendar, Calendar other) {
        int year = calendar.get(1);
        int otherYear = other.get(1);
        if(otherYear < year) {
            return true;
        }
        if(otherYear > year) {
            return false;
        }
        int month = calendar.get(2);
        int otherMonth = other.get(2);
        if(otherMonth < month) {
            return true;
        }
        if(otherMonth > month) {
            return false;
        }
        int day = calendar.get(5);
        int otherDay = other.get(5);
        return otherDay >= day ? false : true;
    }

    public static final boolean isBeforeDateTime(Calendar calendar, Calendar other) {
        if(CalendarUtils.isBeforeDate(calendar, other)) {
            return true;
        }
        // Not on an earlier date, so only an earlier hour of the same day counts
        if(!CalendarUtils.isSameDay(calendar, other)) {
            return false;
        }
        // Granularity is the hour: 09:59 against 10:00 gives true, but 10:05 against 10:40 gives
        // false.
        int hour = calendar.get(11);
        int otherHour = other.get(11);
        return otherHour >= hour ? false : true;
    }

    public static final boolean isBeforeMillis(Calendar calendar, long millis) {
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        // setTimeZone keeps the instant and recomputes the fields in calendar's zone.
        other.setTimeZone(calendar.getTimeZone());
        return CalendarUtils.isBeforeDate(calendar, other);
    }

    public static final boolean isSameDay(Calendar calendar, Calendar other) {
        return calendar.get(1) == other.get(1) && calendar.get(2) == other.get(2) && calendar.get(5) == other.get(5);
    }

    public static final boolean isSameDayMillis(Calendar calendar, long millis) {
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        other.setTimeZone(calendar.getTimeZone());
        return CalendarUtils.isSameDay(calendar, other);
    }

    public static final boolean isSameHour(Calendar calendar, Calendar other) {
        return CalendarUtils.isSameDay(calendar, other) && calendar.get(11) == other.get(11);
    }

    public static final boolean isSameHourMillis(Calendar calendar, long millis) {
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        other.setTimeZone(calendar.getTimeZone());
        return CalendarUtils.isSameHour(calendar, other);
    }

    public static final Pair<Integer, Integer> parseOffsetPair(String offsetText) {
        if(!TextUtils.isEmpty(offsetText)) {
            try {
                org.threeten.bp.OffsetDateTime dateTime = org.threeten.bp.OffsetDateTime.parse(offsetText);
                // The pair holds the parsed local hour and minute, not the offset: T08:30:00+02:00
                // gives (8, 30).
                return new Pair<>(((int)dateTime.getHour()), ((int)dateTime.getMinute()));
            }
            catch(Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }
        return CalendarUtils.invalidOffsetPair();
    }
}
