/*
 * A RelativeLayout that intercepts key events before normal dispatch. Back is consumed when
 * mListener is non-null, while home and app-switch are only logged and then dispatched as usual.
 * It also keeps the Context it was built with, a vibrate flag and an OnLayoutMeasure listener,
 * each reached through plain getters and setters.
 */
package com.dorratix.ioscenter.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {
    public interface OnLayoutMeasure{
        void onMeasure();
    }
    private OnLayoutMeasure listener;
    public MyRelativeLayout(Context context) {
        super(context);
        mContext = context;
    }

    public boolean isVibrate() {
        return isVibrate;
    }

    public void setVibrate(boolean vibrate) {
        isVibrate = vibrate;
    }

    private boolean isVibrate = false;
    public interface OutsideClickListener{
        void onRecentButtonPressed();
        void onHomeButtonPressed();
        void onBackButtonPressed();
    }
    private OutsideClickListener mListener;

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext =context;
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext =context;
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext =context;
    }

    private Context mContext;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true stops the back key at this layout, so neither children nor the superclass
        // see it; with mListener null the event goes on to super.dispatchKeyEvent.
        if (event != null &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK &&  mListener!=null
               ) {
            Logger.i("on back press");

            return true;
        }
        // Home and app-switch are not consumed: after logging they fall through to
        // super.dispatchKeyEvent like any other key.
        if (event != null &&
                event.getKeyCode() == KeyEvent.KEYCODE_HOME &&  mListener!=null
                ) {
            Logger.i("on home press");
        }

        else if (event != null &&
                event.getKeyCode() == KeyEvent.KEYCODE_APP_SWITCH &&  mListener!=null
                ) {
            Logger.i("on another key press");
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Only delegates to RelativeLayout, so child placement is unchanged.
        super.onLayout(changed, l, t, r, b);
    }

    public OnLayoutMeasure getListener() {
        return listener;
    }

    public void setListener(OnLayoutMeasure listener) {
        this.listener = listener;
    }
}
