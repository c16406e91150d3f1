/*
 * Supplies the two steps of the affiliation flow to a pager, step 1 at position 0 and step 2 at
 * position 1, and creates a new fragment each time getItem is called.
 */
package com.tallenix.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tallenix.fragments.AffiliationStep1Fragment;
import com.tallenix.fragments.AffiliationStep2Fragment;
import com.tallenix.fragments.BaseFragment;

public class AffiliationAdapter extends FragmentPagerAdapter {

    private final int PAGE_COUNT = 2;

    public AffiliationAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Positions other than 0 and 1 return null; getCount keeps the pager inside that range.
        switch (position) {
            case 0:
                fragment = new AffiliationStep1Fragment();
                break;
            case 1:
                fragment = new AffiliationStep2Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
