/*
 * Gives ViewPager2 a page count fixed at construction, creating a new IndexFragment for each page.
 */
package app.weather.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.weather.ui.IndexFragment;
import app.weather.ui.XorCipher;

public final class SettingsPagerAdapter extends FragmentStateAdapter {

    public int itemCount;

    public SettingsPagerAdapter(FragmentActivity fragmentActivity, int i) {
        super(fragmentActivity);
        this.itemCount = i;
    }

    @Override
    public Fragment createFragment(int i) {
        IndexFragment indexFragment = new IndexFragment();
        Bundle bundle = new Bundle();

        // The page position goes into the fragment's arguments under a key from XorCipher, so each
        // fragment receives the page it was created for.
        bundle.putInt(XorCipher.xorDecode(new byte[]{}, new byte[]{}), i);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }
}
