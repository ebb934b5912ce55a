/*
 * Orders IndexItem values by ascending epochDateTime, comparing a null time as 0. Any other
 * element type fails the cast with a ClassCastException.
 */
package app.lifeservice.detail;

import com.telvivo.weather.model.IndexItem;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class EpochDateTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Long firstEpoch = ((IndexItem) a).getEpochDateTime();
        long first = (firstEpoch == null) ? 0L : firstEpoch;
        Long secondEpoch = ((IndexItem) b).getEpochDateTime();
        long second = (secondEpoch == null) ? 0L : secondEpoch;
        return ComparisonsKt.compareValues(first, second);
    }
}
