/*
 * Callback that receives the Item the user clicked in a list.
 */
package com.tallenix.listeners;

import com.utilities.adapter.Item;

public interface OnClickItemListener {
    void onClickItem(Item item);
}
