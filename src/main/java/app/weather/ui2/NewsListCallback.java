/*
 * Receives a source label and a news list and sets the list on the view model's news LiveData. The
 * label is read but not used, so cached and network results publish the same way, and setValue
 * must run on the main thread.
 */
package app.weather.ui2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NewsListCallback extends Lambda implements Function2 {
    public final ForecastViewModel viewModel;

    public NewsListCallback(ForecastViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        String source = (String) p1;
        List list = (List) p2;

        viewModel.newsLiveData.setValue(list);
        return Unit.INSTANCE;
    }
}
