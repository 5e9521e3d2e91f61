/*
 * Supplies the two home pages to a ViewPager, creating HomeOneFragment for page 0 and
 * HomeTwoFragment for page 1.
 */
package com.bririrex.bririrex.Ui.Adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bririrex.bririrex.Ui.fragment.HomeOneFragment;
import com.bririrex.bririrex.Ui.fragment.HomeTwoFragment;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeOneFragment();
            case 1:
                return new HomeTwoFragment();
            // Any other position falls back to the first page, though getCount limits positions to
            // 0 and 1.
            default:
                return new HomeOneFragment();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every current fragment as stale, so notifyDataSetChanged rebuilds
        // both pages instead of keeping the existing ones.
        return POSITION_NONE;
    }
}
