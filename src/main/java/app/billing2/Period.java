/*
 * Holds a calendar-style length as separate signed year, month, week and day counts. It can build
 * one from text matched against a case-insensitive pattern, classify it as a single-unit or mixed
 * period, and convert it to days or milliseconds. Conversions use fixed 365-day years and 30-day
 * months.
 */
package app.billing2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.syvato.billing.model.PeriodType;

import app.billing.XorStrings;

public final class Period {
    public static final Period ZERO;
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE; the pattern text comes from XorStrings at class load.
     */
    public static final Pattern PERIOD_PATTERN;
    public final int years;
    public final int months;
    public final int weeks;
    public final int days;

    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
        ZERO = new Period(0, 0, 0, 0);
        PERIOD_PATTERN = Pattern.compile(XorStrings.xorDecode(new byte[]{}, new byte[]{}), 2);
    }

    public Period(int years, int months, int weeks, int days) {
        this.years = years;
        this.months = months;
        this.weeks = weeks;
        this.days = days;
    }

    /**
     * The whole input must match. If group 1 equals the decoded sign text, every component is
     * negated. Groups 2–5 are years, months, weeks and days. The shared ZERO is returned for no
     * match, no component present, all components zero, or an unparsable number.
     */
    public static Period parse(CharSequence str) {
        Matcher m = PERIOD_PATTERN.matcher(str);
        if (m.matches()) {
            int sign = 1;
            if (XorStrings.xorDecode(new byte[]{}, new byte[]{}).equals(m.group(1))) {
                sign = -1;
            }
            String yearGroup = m.group(2);
            String monthGroup = m.group(3);
            String weekGroup = m.group(4);
            String dayGroup = m.group(5);
            if (yearGroup != null || monthGroup != null || dayGroup != null || weekGroup != null) {
                try {
                    int years = parseComponent(yearGroup, sign);
                    int months = parseComponent(monthGroup, sign);
                    int weeks = parseComponent(weekGroup, sign);
                    int days = parseComponent(dayGroup, sign);
                    if ((years | months | weeks | days) != 0) {
                        return new Period(years, months, weeks, days);
                    }
                    return ZERO;
                } catch (NumberFormatException e) {
                    return ZERO;
                }
            }
        }
        return ZERO;
    }

    /**
     * Null (component absent) gives 0. The product is computed in long, and any result outside int
     * range also gives 0, while a NumberFormatException from parseInt reaches the caller.
     */
    public static int parseComponent(String src, int multiplier) {
        if (src == null) {
            return 0;
        }
        long componentValue = ((long) Integer.parseInt(src)) * ((long) multiplier);
        int range = (int) componentValue;
        if (range == componentValue) {
            return range;
        }
        try {
            throw new ArithmeticException(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
        } catch (ArithmeticException e2) {
            return 0;
        }
    }

    /**
     * A single unit type is returned only when exactly that field is positive and the rest are
     * zero; negatives, all zeros or several fields give MIXTURE.
     */
    public final PeriodType getType() {
        if (this.years > 0 && this.months == 0 && this.weeks == 0 && this.days == 0) {
            return PeriodType.YEAR;
        }
        if (this.years == 0 && this.months > 0 && this.weeks == 0 && this.days == 0) {
            return PeriodType.MONTH;
        }
        if (this.years == 0 && this.months == 0 && this.weeks > 0 && this.days == 0) {
            return PeriodType.WEEK;
        }
        if (this.years == 0 && this.months == 0 && this.weeks == 0 && this.days > 0) {
            return PeriodType.DAY;
        }
        return PeriodType.MIXTURE;
    }

    /**
     * MIXTURE falls back to the total in days; a null periodType makes the switch throw
     * NullPointerException.
     */
    public final int getAmount(PeriodType periodType) {
        switch (periodType) {
            case YEAR:
                return this.years;
            case MONTH:
                return this.months;
            case WEEK:
                return this.weeks;
            case DAY:
                return this.days;
            default:
                return toDays();
        }
    }

    public final int toDays() {
        // Example: 1 year and 2 months give 365 + 60 = 425 days.
        return (this.days + (this.weeks * 7) + (this.months * 30) + (this.years * 365));
    }

    public final long toMillis() {
        // Each factor is seconds per unit (365-day year, 30-day month); multiplying in long keeps
        // values like one month (2,592,000,000 ms) from overflowing int.
        return (31536000 * ((long) this.years) * 1000) + (2592000 * ((long) this.months) * 1000) + (604800 * ((long) this.weeks) * 1000) + (86400 * ((long) this.days) * 1000);
    }
}
