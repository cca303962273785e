/*
 * Adapter callbacks for moving a row between positions and for dismissing a row.
 */
package com.dorratix.ioscenter.customize.adapter;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
