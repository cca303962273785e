/*
 * Lets an adapter supply a swipe layout for each position and signal that its data changed.
 */
package com.dorratix.ioscenter.Utils.intefaces;

public interface SwipeAdapterInterface {

    int getSwipeLayoutResourceId(int position);

    void notifyDatasetChanged();
}
