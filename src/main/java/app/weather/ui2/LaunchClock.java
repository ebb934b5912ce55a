package app.weather.ui2;

/** Holds the time at which this class was first loaded. */
public final class LaunchClock {

    public static long startTime = System.currentTimeMillis();
}
