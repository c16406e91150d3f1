package com.tallenix.adapters;

import androidx.fragment.app.FragmentManager;

/**
 * Pages of the contact screen, each added with its tab title (the pager of ExchangeAdapter).
 */
public class ContactAdapter extends ExchangeAdapter {

    public ContactAdapter(FragmentManager fm) {
        super(fm);
    }
}
