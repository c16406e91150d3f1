/*
 * Supplies the four pages of a key change flow: two NumericKeyFragment pages told apart by a Title
 * argument of 0 or 1, a code validation page, and a last page whose fragment depends on the
 * validation outcome. ValidateCodeFragment reports an option to the callback built in getItem(2).
 * That callback swaps the fragment in mFragmentAtPos3 and calls notifyDataSetChanged.
 * getItemPosition then reports pages as changed, so the pager asks getItem again and gets the
 * stored fragment for page 3.
 */
package com.tallenix.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tallenix.fragments.NumericKeyFragment;
import com.tallenix.fragments.SendNewCodeFragment;
import com.tallenix.fragments.SuccessKeyFragment;
import com.tallenix.fragments.ValidateCodeFragment;
import com.tallenix.fragments.WebViewFragment;

public class ChangeKeyAdapter extends FragmentPagerAdapter {


    public interface FirstPageFragmentListener {
        void onSwitchToNextFragment(int position);
    }

    private final int PAGE_COUNT = 4;
    /**
     * Kept for removing the old last-page fragment inside the validation callback.
     */
    private FragmentManager mFragmentManager;
    /**
     * Fragment for page 3, shared between getItem(3) and the validation callback; it is null until
     * one of them first sets it.
     */
    private Fragment mFragmentAtPos3;

    public ChangeKeyAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        Bundle bundle;

        switch (position) {
            case 0:
                fragment = new NumericKeyFragment();
                bundle = new Bundle();
                bundle.putInt("Title", 0);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new NumericKeyFragment();
                bundle = new Bundle();
                bundle.putInt("Title", 1);
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = ValidateCodeFragment.onNewInstance(option -> {
                    // Removes the current page-3 fragment before replacing it. getItem(3) returns
                    // mFragmentAtPos3, creating a SendNewCodeFragment if none is set yet. The removal
                    // runs now, so the pager no longer finds the old fragment by its tag.
                    ChangeKeyAdapter.this.mFragmentManager.beginTransaction().remove(getItem(3)).commitNow();
                    // Option 0 leads to the success page, 1 to a page for sending a new code and 2
                    // to a web page with the legal terms. Any other value keeps the existing
                    // fragment object.
                    switch (option) {
                        case 0:
                            mFragmentAtPos3 = new SuccessKeyFragment();
                            break;
                        case 1:
                            mFragmentAtPos3 = new SendNewCodeFragment();
                            break;
                        case 2:
                            Bundle arguments = new Bundle();
                            arguments.putString("Title", "Legales");
                            arguments.putString("Url", "https://www.rewards.example/TerminoCondiciones.aspx");
                            mFragmentAtPos3 = new WebViewFragment();
                            mFragmentAtPos3.setArguments(arguments);
                            break;
                    }
                    // Makes the pager call getItemPosition for its pages and fetch the new page 3
                    // through getItem.
                    notifyDataSetChanged();
                });
                break;
            case 3:
                if (mFragmentAtPos3 == null) {
                    mFragmentAtPos3 = new SendNewCodeFragment();
                }
                fragment = mFragmentAtPos3;
                break;
        }
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Once mFragmentAtPos3 is set, it is always one of these three types, so from then on
        // every page, not only page 3, is reported as changed. While it is null, all pages stay
        // unchanged.
        if (this.mFragmentAtPos3 instanceof SuccessKeyFragment ||
            this.mFragmentAtPos3 instanceof SendNewCodeFragment ||
            this.mFragmentAtPos3 instanceof WebViewFragment) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
