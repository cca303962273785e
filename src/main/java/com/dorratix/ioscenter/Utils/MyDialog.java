/*
 * Shows a full-screen translucent dialog of six screen-timeout choices and reports the tapped one
 * to a listener as a string. A shared instance from getInstance builds the dialog on the caller's
 * context. screenTimeoutDialog stores the listener and the dialog in fields and registers onClick
 * on each of the six views. onClick reads those fields to send the value and then closes the
 * dialog.
 */
package com.dorratix.ioscenter.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorratix.ioscenter.R;

public class MyDialog implements View.OnClickListener {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static MyDialog mDialog;
    private Context mContext;
    private OnDialogClickListener mListener;
    /**
     * Holds only the most recently built dialog, which is the one onClick dismisses.
     */
    private Dialog mScreenTimeoutDialog;

    public MyDialog(Context context){
        mContext = context;
    }

    /**
     * One instance for the process; each call hands it the caller's context, so the dialog is
     * built on the activity that asks for it.
     */
    public static MyDialog getInstance(Context context){
        if(mDialog ==null){
            mDialog = new MyDialog(context);
        }
        mDialog.mContext = context;
        return mDialog;
    }

    public void screenTimeoutDialog(OnDialogClickListener listener){
        mListener = listener;
        // Each call makes a new dialog and overwrites both fields, so clicks are reported to the
        // latest listener.
        mScreenTimeoutDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        mScreenTimeoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content must be set before the findViewById lookups below, because they search this
        // layout.
        mScreenTimeoutDialog.setContentView(R.layout.overlay_layout);
        TextView tv15s = mScreenTimeoutDialog.findViewById(R.id.tv15s);
        tv15s.setOnClickListener(this);
        TextView tv30s = mScreenTimeoutDialog.findViewById(R.id.tv30s);
        tv30s.setOnClickListener(this);
        TextView tv1M = mScreenTimeoutDialog.findViewById(R.id.tv1M);
        tv1M.setOnClickListener(this);
        TextView tv2M = mScreenTimeoutDialog.findViewById(R.id.tv2M);
        tv2M.setOnClickListener(this);
        TextView tv10M = mScreenTimeoutDialog.findViewById(R.id.tv10M);
        tv10M.setOnClickListener(this);
        TextView tv30M = mScreenTimeoutDialog.findViewById(R.id.tv30M);
        tv30M.setOnClickListener(this);
        Window window = mScreenTimeoutDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit and leaves the other window flags as they were.
        params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(params);
        // Stretches the window over the whole screen so the overlay covers it.
        mScreenTimeoutDialog.getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT
                        , WindowManager.LayoutParams.MATCH_PARENT);
        mScreenTimeoutDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Values of 15 and above are seconds, the others minutes, so thirty minutes is sent as
        // 1800 seconds.
        switch (v.getId()){
            case R.id.tv15s:
                mListener.onClick("15");
                break;
            case R.id.tv30s:
                mListener.onClick("30");
                break;
            case R.id.tv1M:
                mListener.onClick("1");
                break;
            case R.id.tv2M:
                mListener.onClick("2");
                break;
            case R.id.tv10M:
                mListener.onClick("10");
                break;
            case R.id.tv30M:
                mListener.onClick("1800");
                break;
        }
        // Runs after the switch for any clicked view, so the listener hears first, and the dialog
        // still closes on an unmatched id.
        mScreenTimeoutDialog.dismiss();
    }

    /**
     * Receives one of the six strings that onClick sends.
     */
    public interface OnDialogClickListener{
        public void onClick(String option);
    }
}
