/*
 * Shows a two-tab contact screen: a ViewPager with the comments page and the suggestions page, and
 * a TabLayout whose titles come from string resources. The pager gets its adapter before the tab
 * layout is attached, so the tabs are built from the adapter's pages and titles.
 */
package com.tallenix.fragments;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.adapters.ContactAdapter;
import com.google.android.material.tabs.TabLayout;

public class ContactFragment extends BonusBaseFragment {

    @BindView(R.id.tl_contact)
    TabLayout tlContact;

    @BindView(R.id.vp_contact)
    ViewPager vpContact;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViewPager();
        tlContact.setupWithViewPager(vpContact);

        tvBarTittle.setText(R.string.back);
    }

    private void setupViewPager(){
        // Pages are managed by this fragment's child fragment manager.
        ContactAdapter adapter = new ContactAdapter(getChildFragmentManager());
        // The order of the addFragment calls sets the tab order: comments first, then suggestions.
        adapter.addFragment(new CommentsFragment(),getString(R.string.contact_us));
        adapter.addFragment(new SuggestionsFragment(),getString(R.string.sidebar_suggest));

        vpContact.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_contact;
    }
}
