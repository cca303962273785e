/*
 * Hooks that let a row holder change its look when an item-touch action starts and ends.
 */
package com.dorratix.ioscenter.customize.adapter;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
