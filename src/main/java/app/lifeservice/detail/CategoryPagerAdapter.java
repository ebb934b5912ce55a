/*
 * Supplies a ViewPager2 with one LifeServiceDetailFragment per daily summary. Each page gets the
 * activity's title and service item, plus its own day's summary, as arguments. The day list is
 * read from the activity on every call, so the page count and the pages follow whatever list the
 * activity holds at that moment.
 */
package app.lifeservice.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evtetor.weather.lifesvc.LifeServiceDetailActivity;

import app.weather.ui.XorCipher;

import java.io.Serializable;
import java.util.List;

// One allergy page per day (the activity's daily summaries).
public final class CategoryPagerAdapter extends FragmentStateAdapter {
    public final LifeServiceDetailActivity activity;

    public CategoryPagerAdapter(LifeServiceDetailActivity aActivity) {
        super(aActivity);
        activity = aActivity;
    }

    @Override
    public Fragment createFragment(int position) {
        List<DailyIndexSummary> days = LifeServiceDetailActivity.forecastItemsOf(activity);
        LifeServiceDetailFragment page = new LifeServiceDetailFragment();
        Bundle bundle = new Bundle();
        // The argument keys come from XorCipher.xorDecode and have to match the keys the fragment
        // reads its arguments with.
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), (String) activity.titleArg$delegate.getValue());
        bundle.putSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}), (Serializable) activity.serviceItemArg$delegate.getValue());
        // ViewPager2 asks only for positions below getItemCount, so get(position) stays in range
        // as long as the list is unchanged.
        bundle.putSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}), days == null ? null : days.get(position));
        page.setArguments(bundle);
        return page;
    }

    @Override
    public int getItemCount() {
        List<DailyIndexSummary> days = LifeServiceDetailActivity.forecastItemsOf(activity);
        // With no summaries yet, the pager is empty rather than failing.
        return days == null ? 0 : days.size();
    }
}
