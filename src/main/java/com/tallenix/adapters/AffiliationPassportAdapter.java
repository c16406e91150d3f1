/*
 * Supplies a four-page affiliation flow to a pager, adding a passport step before the affiliation
 * steps and a photo step between them. Each getItem call creates a new fragment.
 */
package com.tallenix.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tallenix.fragments.AffiliationStep1Fragment;
import com.tallenix.fragments.AffiliationStep2Fragment;
import com.tallenix.fragments.BaseFragment;
import com.tallenix.fragments.PassportStep1Fragment;
import com.tallenix.fragments.TakePhotoFragment;

public class AffiliationPassportAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of cases in getItem, because positions without a case return null.
     */
    private final int PAGE_COUNT = 4;

    public AffiliationPassportAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Order is 0 passport step 1, 1 affiliation step 1, 2 take photo and 3 affiliation step 2.
        switch (position) {
            case 0:
                fragment = new PassportStep1Fragment();
                break;
            case 1:
                fragment = new AffiliationStep1Fragment();
                break;
            case 2:
                fragment = new TakePhotoFragment();
                break;
            case 3:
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
