/*
 * Feeds a ViewPager2 with one LifeServiceDetailFragment per index item of the activity. Each page
 * shares the title and service item arguments and adds the item at its position. Both the count
 * and each page read the activity's current item list, so the two stay consistent only while that
 * list stays the same.
 */
package app.lifeservice.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evtetor.weather.lifesvc.LifeServiceDetailActivity;
import com.telvivo.weather.model.IndexItem;

import app.weather.ui.XorCipher;

import java.io.Serializable;
import java.util.List;

// One detail page per day of a life index (the activity's index items).
public final class IndexItemPagerAdapter extends FragmentStateAdapter {
    public final LifeServiceDetailActivity activity;

    public IndexItemPagerAdapter(LifeServiceDetailActivity aActivity) {
        super(aActivity);
        activity = aActivity;
    }

    @Override
    public Fragment createFragment(int position) {
        // The list is fetched again for each page, so a page built after the activity replaces its
        // list gets the new item at that position.
        List<IndexItem> items = LifeServiceDetailActivity.indexItemsOf(activity);
        LifeServiceDetailFragment page = new LifeServiceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), (String) activity.titleArg$delegate.getValue());
        bundle.putSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}), (Serializable) activity.serviceItemArg$delegate.getValue());
        // A null list passes a null item. getItemCount reports zero in that case, so the pager
        // normally requests no page then.
        bundle.putSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}), items == null ? null : items.get(position));
        page.setArguments(bundle);
        return page;
    }

    @Override
    public int getItemCount() {
        List<IndexItem> items = LifeServiceDetailActivity.indexItemsOf(activity);
        // A null item list counts as zero pages.
        return items == null ? 0 : items.size();
    }
}
