/*
 * Supplies the fragment pages of a tabbed pager. It has a single page, CategoryProductsFragment at
 * position 0, even though three tab titles are loaded from string resources. Because getCount
 * returns 1, the pager asks only for position 0 and its title.
 */
package com.tallenix.adapters;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tallenix.R;
import com.tallenix.fragments.CategoryProductsFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final int PAGE_COUNT = 1;
    private String[] tabTitles;
    Activity activity;

    public ViewPagerAdapter(FragmentManager fm, Activity activity) {

        super(fm);

        this.activity = activity;
        tabTitles = new String[]{
                activity.getString(R.string.tab_products),
                activity.getString(R.string.tabs_promotions),
                activity.getString(R.string.tabs_my_cupons)
        };
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new CategoryProductsFragment();
        }
        // Any other position gives null; the count of 1 keeps those positions from being
        // requested.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The titles at indexes 1 and 2 are not reached while the count stays 1.
        return tabTitles[position];
    }
}
