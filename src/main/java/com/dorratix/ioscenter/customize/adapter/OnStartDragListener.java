package com.dorratix.ioscenter.customize.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Called when a row's drag handle is touched, so the drag helper starts dragging that row.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
