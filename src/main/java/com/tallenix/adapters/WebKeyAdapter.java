/*
 * Supplies the three steps of a key wizard: two NumericKeyFragment pages told apart by a "Title"
 * argument of 0 or 1, then a SuccessKeyFragment. Each getItem call builds a new fragment with its
 * arguments.
 */
package com.tallenix.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tallenix.fragments.NumericKeyFragment;
import com.tallenix.fragments.SuccessKeyFragment;

public class WebKeyAdapter extends FragmentPagerAdapter {

    /**
     * The number of pages (wizard steps).
     */
    private final int PAGE_COUNT = 3;

    /**
     * Constructor of the class.
     *
     * @param fm The {@link FragmentManager} that will interact with this
     *           {@link FragmentPagerAdapter}.
     */
    public WebKeyAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new NumericKeyFragment();
                Bundle b1 = new Bundle();
                // The Title value is the only difference between this page and the next one.
                b1.putInt("Title", 0);
                fragment.setArguments(b1);
                break;

            case 1:
                fragment = new NumericKeyFragment();
                Bundle b2 = new Bundle();
                b2.putInt("Title", 1);
                fragment.setArguments(b2);
                break;

            case 2:
                // The last step gets no arguments.
                fragment = new SuccessKeyFragment();
                break;
        }
        // Positions outside 0 to 2 return null; the count of 3 keeps the pager from asking for
        // them.
        return fragment;
    }
}
