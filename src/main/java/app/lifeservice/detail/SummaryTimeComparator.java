package app.lifeservice.detail;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SummaryTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Long firstEpoch = ((DailyIndexSummary) a).epochDate;
        long first = (firstEpoch == null) ? 0L : firstEpoch;
        Long secondEpoch = ((DailyIndexSummary) b).epochDate;
        long second = (secondEpoch == null) ? 0L : secondEpoch;
        return ComparisonsKt.compareValues(first, second);
    }
}
