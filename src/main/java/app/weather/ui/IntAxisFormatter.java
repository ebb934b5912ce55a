package app.weather.ui;

import j.k.b.a.f.e_2;

/**
 * Formatter that truncates values to integers.
 */
public final class IntAxisFormatter
        extends e_2 {

    @Override
    public String b(float value) {
        return String.valueOf((int) value);
    }
}
