/*
 * No-argument Kotlin function that opens the search screen for the stored activity.
 * HotCityClickListener in this document runs it directly or hands it to the interstitial ad
 * listener.
 */
package app.weather.ui;

import com.evtetor.weather.MainActivity;
import com.evtetor.weather.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same as Function0<Unit>.
 */
public final class SearchLauncher extends Lambda<Unit>
        implements Function0<Unit> {
    public final MainActivity activity;

    public SearchLauncher(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Launch activity
        SearchActivity.launcher.launch(activity);
        return Unit.INSTANCE;
    }
}
