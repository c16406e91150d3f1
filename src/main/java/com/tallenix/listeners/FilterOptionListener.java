/*
 * Declares the callback a component implements to be told which FilterOptions value was picked.
 */
package com.tallenix.listeners;

import com.tallenix.enums.FilterOptions;

public interface FilterOptionListener {
    void onFilterSelected(FilterOptions filterOption);
}
