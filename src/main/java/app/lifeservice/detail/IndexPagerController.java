/*
 * Drives a ViewPager2 of LifeServicesPageFragment pages and a row of dot views in tabContainer.
 * setData records the chosen date and then works on an IO coroutine: it filters the daily index
 * response down to the selected indexes, groups and sorts those items by id, and builds per-day
 * DailyIndexSummary records from the forecast's air-and-pollen entries. Both results go into
 * LifeIndexes caches keyed by the date. It then launches IndexDotsUpdater on the main scope, which
 * sets pageCount and refreshes the adapter. Pages read selectedDate and updatedAt from this
 * controller when they are created.
 */
package app.lifeservice.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;
import app.listeners.CalendarUtils;
import app.ui.binding3.ForecastPagerBinding;

import com.evtetor.weather.R;
import com.telvivo.weather.model.AirAndPollen;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.IndexItem;
import com.telvivo.weather.model.ResponseDailyIndex;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherForecast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class IndexPagerController {
    /**
     * Milliseconds value passed to each new page. The load task sets it from the forecast's
     * currentTime, or from the wall clock when that is null.
     */
    public long updatedAt;
    /**
     * Number of pages and dots. It stays 0 until IndexDotsUpdater first runs, so the pager shows
     * no pages before then.
     */
    public int pageCount;
    public final Fragment fragment;
    public final ForecastPagerBinding binding;
    /**
     * Recolours the dots when the page changes, so that only the child at the selected position
     * gets the highlighted drawable.
     */
    public final ViewPager2.OnPageChangeCallback pageListener;
    /**
     * Date whose data is shown. It starts empty and is copied into every page created afterwards.
     */
    public String selectedDate;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Registers the listener and installs the adapter straight away, so the binding must already
     * be inflated.
     */
    public IndexPagerController(Fragment aFragment, ForecastPagerBinding aBinding) {
        fragment = aFragment;
        binding = aBinding;
        pageListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int index = 0;
                // Walks the current children rather than pageCount, so it updates whatever dots
                // IndexDotsUpdater last built; null children are skipped.
                for (int childCount = binding.tabContainer.getChildCount(); index < childCount; ++index) {
                    View dot = binding.tabContainer.getChildAt(index);
                    if (dot != null) {
                        // With position 1, dot 1 gets the highlighted drawable and dots 0 and 2
                        // get the plain one.
                        int res = index == position ? R.drawable.bg_194ad6_r_max : R.drawable.bg_a3a5aa_r_max;
                        dot.setBackgroundResource(res);
                    }
                }
            }
        };
        selectedDate = "";
        binding.pager.registerOnPageChangeCallback(pageListener);
        // getItemCount reads pageCount each time, so calling notifyDataSetChanged after pageCount
        // changes is what resizes the pager.
        binding.pager.setAdapter(new FragmentStateAdapter(fragment) {
            @Override
            public Fragment createFragment(int position) {
                // Each page's arguments are filled at creation time, so a page built before a
                // later setData keeps the old date and time.
                Fragment page = new LifeServicesPageFragment();
                Bundle bundle = new Bundle();
                bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), selectedDate);
                bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}), updatedAt);
                bundle.putInt(XorCipher.xorDecode(new byte[]{}, new byte[]{}), position);
                page.setArguments(bundle);
                return page;
            }

            @Override
            public int getItemCount() {
                return pageCount;
            }
        });
    }

    /**
     * Does nothing unless both responses are present. Otherwise it records the date and loads on
     * Dispatchers.IO. The parameter selectedDate shadows the field, and the task keys both caches
     * by the parameter.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setData(final String selectedDate, final ResponseWeatherForecast weatherForecast, final ResponseDailyIndex responseDailyIndex) {
        if (weatherForecast != null && responseDailyIndex != null) {
            this.selectedDate = selectedDate;
            // Coroutine body for the load. invoke and create each make a new instance with the
            // given completion, and invokeSuspend does all the work in one pass without
            // suspending.
            final class IndexLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
                IndexLoadTask(Continuation completion) {
                    super(2, completion);
                }

                @Override
                public Object invoke(Object scope, Object completion) {
                    return new IndexLoadTask((Continuation) completion).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Continuation create(Object value, Continuation completion) {
                    return new IndexLoadTask(completion);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    ResultKt.throwOnFailure(result);
                    SystemClock.elapsedRealtime();
                    // The selected groups decide which items are kept, and a group whose id is
                    // Integer.MAX_VALUE turns on the per-day summaries.
                    List<IndexGroup> indexes = LifeIndexes.helper.getSelectedIndexes();
                    // Maps indexId to its group so each item's membership check is a single
                    // lookup. Duplicate ids keep the last group.
                    HashMap<Integer, IndexGroup> indexesMap = new HashMap<Integer, IndexGroup>();

                    for (IndexGroup grp : indexes) {
                        indexesMap.put(grp.indexId, grp);
                    }

                    boolean isShowWeather = indexesMap.containsKey(Integer.MAX_VALUE);
                    Long currentTime = weatherForecast.getCurrentTime();
                    // currentTime is used directly as milliseconds, while item and forecast epochs
                    // below are multiplied by 1000.
                    updatedAt = (currentTime == null) ? System.currentTimeMillis() : currentTime;
                    Calendar forecastDateTime = Calendar.getInstance();
                    forecastDateTime.setTimeInMillis(updatedAt);
                    // Starts as the device zone and is replaced by each parsed date. An item or
                    // forecast without a date therefore reuses the zone of the one handled before
                    // it.
                    TimeZone timeZone = TimeZone.getDefault();
                    // listMap holds each selected index id with its kept items. forecastList holds
                    // the kept id-18 items, which are used only to fill summaries.
                    HashMap<Integer, ArrayList<IndexItem>> listMap = new HashMap<Integer, ArrayList<IndexItem>>();
                    ArrayList<IndexItem> forecastList = new ArrayList<IndexItem>();

                    List<List<IndexItem>> data = responseDailyIndex.getData();
                    if (data != null) {
                        for (List<IndexItem> indexItems : data) {
                            for (IndexItem item : indexItems) {
                                Integer id = item.getId();
                                // An item without an id cannot be grouped, so it is dropped.
                                if (id == null) {
                                    continue;
                                }
                                int itemId = id;
                                // Id 18 goes to forecastList only when summaries are enabled;
                                // otherwise it takes the ordinary check against the selected ids.
                                if (isShowWeather && 18 == itemId) {
                                    String date = item.getLocalDateTime();
                                    if (date != null) {
                                        timeZone = AppGlobals.parseZone(date);
                                    }

                                    forecastDateTime.setTimeZone(timeZone);
                                    Long epochDateTime = item.getEpochDateTime();
                                    // Epoch values are treated as seconds, so 1000 becomes 1000000
                                    // ms, and a null epoch becomes 0 ms.
                                    long locationTimeMillis = 1000 * ((epochDateTime == null) ? 0L : epochDateTime);
                                    // An item is kept only when CalendarUtils.isBeforeMillis
                                    // returns false for the update time and the item's instant.
                                    if (!CalendarUtils.isBeforeMillis(forecastDateTime, locationTimeMillis)) {
                                        forecastList.add(item);
                                    }
                                } else if (indexesMap.get(itemId) != null) {
                                    String date = item.getLocalDateTime();
                                    if (date != null) {
                                        timeZone = AppGlobals.parseZone(date);
                                    }

                                    forecastDateTime.setTimeZone(timeZone);
                                    Long epochDateTime = item.getEpochDateTime();
                                    long itemTimeMillis = 1000 * ((epochDateTime == null) ? 0L : epochDateTime);
                                    if (!CalendarUtils.isBeforeMillis(forecastDateTime, itemTimeMillis)) {
                                        // Lists are created on first use, so listMap only holds
                                        // ids that had at least one kept item.
                                        ArrayList<IndexItem> itemList = listMap.get(itemId);
                                        if (itemList == null) {
                                            itemList = new ArrayList<IndexItem>();
                                            listMap.put(itemId, itemList);
                                        }

                                        itemList.add(item);
                                    }
                                }
                            }
                        }
                    }

                    // Stays empty unless summaries are enabled and the forecast has daily entries.
                    ArrayList<DailyIndexSummary> summaries = new ArrayList<DailyIndexSummary>();
                    if (isShowWeather) {
                        WeatherForecast daily = weatherForecast.getDaily();
                        if (daily != null) {
                            List<DailyForecast> dailyForecasts = daily.getDailyForecasts();
                            if (dailyForecasts != null) {
                                for (DailyForecast it : dailyForecasts) {
                                    String date = it.getDate();
                                    if (date != null) {
                                        timeZone = AppGlobals.parseZone(date);
                                    }

                                    forecastDateTime.setTimeZone(timeZone);
                                    Long epochDate = it.getEpochDate();
                                    long forecastEpoch = (epochDate == null) ? 0L : epochDate;
                                    long millisPerSecond = 1000;
                                    // A forecast day for which isBeforeMillis returns true is
                                    // skipped and produces no summary.
                                    if (CalendarUtils.isBeforeMillis(forecastDateTime, forecastEpoch * millisPerSecond)) {
                                        continue;
                                    }

                                    // A pollen slot stays null when the day has no matching entry,
                                    // and a repeated name overwrites the earlier item.
                                    IndexItem secondItem = null;
                                    IndexItem thirdItem = null;
                                    IndexItem fourthItem = null;
                                    IndexItem fifthItem = null;
                                    List<AirAndPollen> airAndPollen = it.getAirAndPollen();
                                    if (airAndPollen != null) {
                                        for (AirAndPollen air : airAndPollen) {
                                            String name = air.getName();
                                            if (name != null) {
                                                // The hash switch narrows the choice by name, and
                                                // the equals check confirms the match, since
                                                // different strings can share a hash.
                                                switch (name.hashCode()) {
                                                    case 2404026: {
                                                        if (!name.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                                                            break;
                                                        }

                                                        // Each name maps to a fixed id and slot: -12 fills
                                                        // fifthItem, -11 fills thirdItem, -14 fills
                                                        // secondItem and -13 fills fourthItem.
                                                        Integer pollenId = -12;
                                                        String pollenName = air.getName();
                                                        String pollenDate = it.getDate();
                                                        Long pollenEpoch = it.getEpochDate();
                                                        // The integer value becomes a Double amount, or null
                                                        // when absent. categoryValue is passed as its
                                                        // decimal string, so 3 becomes "3".
                                                        Integer value = air.getValue();
                                                        Double amount;
                                                        if (value != null) {
                                                            amount = (double) value.intValue();
                                                        } else {
                                                            amount = null;
                                                        }

                                                        String category = air.getCategory();
                                                        Integer categoryValue = air.getCategoryValue();
                                                        String categoryText = null;
                                                        if (categoryValue != null) {
                                                            categoryText = categoryValue.toString();
                                                        }

                                                        // The category and amount come from the pollen
                                                        // entry, but the date and epoch come from the
                                                        // enclosing forecast day.
                                                        fifthItem = new IndexItem(pollenId, pollenName, pollenDate, pollenEpoch, amount, category, categoryText, null, null, null);
                                                        break;
                                                    }
                                                    // Same construction as above, filling thirdItem with
                                                    // id -11.
                                                    case 69063062: {
                                                        if (!name.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                                                            break;
                                                        }

                                                        Integer pollenId = -11;
                                                        String pollenName = air.getName();
                                                        String pollenDate = it.getDate();
                                                        Long pollenEpoch = it.getEpochDate();
                                                        Integer value = air.getValue();
                                                        Double amount;
                                                        if (value != null) {
                                                            amount = (double) value.intValue();
                                                        } else {
                                                            amount = null;
                                                        }

                                                        String category = air.getCategory();
                                                        Integer categoryValue = air.getCategoryValue();
                                                        String categoryText = null;
                                                        if (categoryValue != null) {
                                                            categoryText = categoryValue.toString();
                                                        }

                                                        thirdItem = new IndexItem(pollenId, pollenName, pollenDate, pollenEpoch, amount, category, categoryText, null, null, null);
                                                        break;
                                                    }
                                                    // Same construction, filling secondItem with id -14.
                                                    case 2615230: {
                                                        if (!name.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                                                            break;
                                                        }

                                                        Integer pollenId = -14;
                                                        String pollenName = air.getName();
                                                        String pollenDate = it.getDate();
                                                        Long pollenEpoch = it.getEpochDate();
                                                        Integer value = air.getValue();
                                                        Double amount;
                                                        if (value != null) {
                                                            amount = (double) value.intValue();
                                                        } else {
                                                            amount = null;
                                                        }

                                                        String category = air.getCategory();
                                                        Integer categoryValue = air.getCategoryValue();
                                                        String categoryText = null;
                                                        if (categoryValue != null) {
                                                            categoryText = categoryValue.toString();
                                                        }

                                                        secondItem = new IndexItem(pollenId, pollenName, pollenDate, pollenEpoch, amount, category, categoryText, null, null, null);
                                                        break;
                                                    }
                                                    // Same construction, filling fourthItem with id -13.
                                                    case -1658313755: {
                                                        if (!name.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                                                            break;
                                                        }

                                                        Integer pollenId = -13;
                                                        String pollenName = air.getName();
                                                        String pollenDate = it.getDate();
                                                        Long pollenEpoch = it.getEpochDate();
                                                        Integer value = air.getValue();
                                                        Double amount;
                                                        if (value != null) {
                                                            amount = (double) value.intValue();
                                                        } else {
                                                            amount = null;
                                                        }

                                                        String category = air.getCategory();
                                                        Integer categoryValue = air.getCategoryValue();
                                                        String categoryText = null;
                                                        if (categoryValue != null) {
                                                            categoryText = categoryValue.toString();
                                                        }

                                                        fourthItem = new IndexItem(pollenId, pollenName, pollenDate, pollenEpoch, amount, category, categoryText, null, null, null);
                                                        break;
                                                    }
                                                    // Unrecognised names leave every slot unchanged.
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                    }

                                    // Calendar for the forecast day's instant. Setting the zone
                                    // after the time keeps the instant and only changes how fields
                                    // such as the day are read.
                                    Calendar calendar = Calendar.getInstance();
                                    Long dayEpoch = it.getEpochDate();
                                    calendar.setTimeInMillis(((dayEpoch == null) ? 0L : dayEpoch) * millisPerSecond);
                                    calendar.setTimeZone(forecastDateTime.getTimeZone());
                                    Iterator<IndexItem> candidates = forecastList.iterator();

                                    // First daily index item that falls on the same day as this forecast.
                                    IndexItem dailyItem;
                                    // The do-while reads the next candidate before testing it. It
                                    // stops at the first same-day match, or leaves dailyItem null
                                    // when the list runs out.
                                    Long candidateEpoch;
                                    do {
                                        if (!candidates.hasNext()) {
                                            dailyItem = null;
                                            break;
                                        }

                                        dailyItem = candidates.next();
                                        candidateEpoch = dailyItem.getEpochDateTime();
                                    } while (!CalendarUtils.isSameDayMillis(calendar, ((candidateEpoch == null) ? 0L : candidateEpoch) * millisPerSecond));

                                    String summaryDate = it.getDate();
                                    Long summaryEpoch = it.getEpochDate();
                                    // dailyItem fills the first slot, which selectAll pairs with
                                    // dustDander; the four pollen items fill the rest.
                                    summaries.add(new DailyIndexSummary(summaryDate, summaryEpoch, dailyItem, secondItem, thirdItem, fourthItem, fifthItem));
                                }
                            }
                        }
                    }

                    // Sorts each id's list in place by ascending time, so the cached lists are
                    // already ordered.
                    Iterator<ArrayList<IndexItem>> itemLists = listMap.values().iterator();

                    while (itemLists.hasNext()) {
                        List<IndexItem> itemList = itemLists.next();
                        // A list of one item needs no sort.
                        if (itemList.size() > 1) {
                            CollectionsKt.sortWith(itemList, new EpochDateTimeComparator());
                        }

                        // Stores the whole listMap under the date on each pass, so nothing is
                        // stored for this date when listMap is empty. The lock only guards against
                        // code that synchronizes on the same cache object.
                        synchronized (LifeIndexes.indexItemCache) {
                            LifeIndexes.indexItemCache.put(selectedDate, listMap);
                        }
                    }

                    // Summaries are sorted by epochDate before caching, so the cached order does
                    // not depend on the forecast's order.
                    if (summaries.size() > 1) {
                        CollectionsKt.sortWith(summaries, new SummaryTimeComparator());
                    }

                    // Replaces any earlier summaries for this date, even with an empty list.
                    synchronized (LifeIndexes.alertCache) {
                        LifeIndexes.alertCache.put(selectedDate, summaries);
                    }
                    // With no selected indexes no dot update runs, so pageCount and the dots keep
                    // their previous state.
                    if (!indexes.isEmpty()) {
                        CoroutineScope mainScope = CoroutineScopeKt.MainScope();
                        Function2 dotsUpdater = new IndexDotsUpdater(IndexPagerController.this, indexes, selectedDate, null);
                        // A new MainScope is created for each load, and the updater moves the view
                        // work back to the main thread.
                        BuildersKt.launch(mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, dotsUpdater);
                    }

                    return Unit.INSTANCE;
                }
            }
            // A new scope on the IO dispatcher is created for each call, and the task starts at
            // once with a null completion.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IndexLoadTask(null));
        }

    }
}
