/*
 * Holds one forecast day's date, its epoch value and up to five index readings, and picks out the
 * one that sits at the highest level of its group. selectAll passes the five items through
 * pickBest in a fixed group order, feeding each call the triple the previous call returned. The
 * result is the group, level and item with the greatest levelIndex, and a tie goes to the earlier
 * group.
 */
package app.lifeservice.detail;

import com.telvivo.weather.model.IndexItem;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class DailyIndexSummary implements Serializable {
    public final String date;
    public final Long epochDate;
    public final IndexItem firstItem;
    public final IndexItem secondItem;
    public final IndexItem thirdItem;
    public final IndexItem fourthItem;
    public final IndexItem fifthItem;

    public DailyIndexSummary(String aDate, Long aEpochDate, IndexItem aFirstItem, IndexItem aSecondItem, IndexItem aThirdItem, IndexItem aFourthItem, IndexItem aFifthItem) {
        date = aDate;
        epochDate = aEpochDate;
        firstItem = aFirstItem;
        secondItem = aSecondItem;
        thirdItem = aThirdItem;
        fourthItem = aFourthItem;
        fifthItem = aFifthItem;
    }

    /**
     * Returns null only when every item is non-null and none has a categoryValue matching a level
     * of its group. A null item always yields at least its group's first level.
     */
    public final Triple<IndexGroup, CategoryLevel, IndexItem> selectAll() {
        Triple<IndexGroup, CategoryLevel, IndexItem> trip = pickBest(null, LifeIndexes.dustDander, firstItem);
        trip = pickBest(trip, LifeIndexes.treePollen, secondItem);
        trip = pickBest(trip, LifeIndexes.grassPollen, thirdItem);
        trip = pickBest(trip, LifeIndexes.ragweedPollen, fourthItem);
        return pickBest(trip, LifeIndexes.mold, fifthItem);
    }

    // Keeps the given triple unless the item's level in this group ranks higher.
    public final Triple<IndexGroup, CategoryLevel, IndexItem> pickBest(Triple<IndexGroup, CategoryLevel, IndexItem> triple, IndexGroup grp, IndexItem item) {
        CategoryLevel newLvl;
        if (item == null) {
            // A missing item counts as the group's first level, so the group's levels must not be
            // empty.
            newLvl = grp.levels.get(0);
            if (triple == null || triple.getSecond() == null) {
                return new Triple<>(grp, newLvl, item);
            } else {
                CategoryLevel curAlt = triple.getSecond();
                Intrinsics.checkNotNull(curAlt);
                return curAlt.levelIndex >= newLvl.levelIndex ? triple : new Triple<>(grp, newLvl, item);
            }
        }
        Iterator<CategoryLevel> levels = grp.levels.iterator();

        newLvl = null;
        while (levels.hasNext()) {
            CategoryLevel level = levels.next();
            // Intrinsics.areEqual is a null-tolerant equals, so a null categoryValue matches only
            // a level whose categoryValue is also null.
            if (Intrinsics.areEqual(level.categoryValue, item.getCategoryValue())) {
                newLvl = level;
                break;
            }
        }

        if (newLvl == null) {
            return triple;
        }

        // If the current levelIndex is 2, a new 2 keeps the current triple and a new 3 replaces
        // it.
        return triple != null && triple.getSecond() != null ? (newLvl.levelIndex <= triple.getSecond().levelIndex ? triple : new Triple<>(grp, newLvl, item)) : new Triple<>(grp, newLvl, item);
    }
}
