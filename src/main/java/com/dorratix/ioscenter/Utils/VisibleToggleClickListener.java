/*
 * Flips a flag on every click and passes the new value to the subclass; the flag starts false, so
 * the first click reports true.
 */
package com.dorratix.ioscenter.Utils;

import android.view.View;

public abstract class VisibleToggleClickListener implements View.OnClickListener {

    private boolean isVisible;

    @Override
    public void onClick(View v) {
        isVisible = !isVisible;
        changeVisibility(isVisible);
    }

    protected abstract void changeVisibility(boolean visible);

}
