/*
 * Settings screen for the collapse view's position, color and size, plus an overall on/off flag.
 * onCreateView first wires the views and listeners in initViews, then loadSetting copies the
 * stored values into them. Each listener writes its change through StorageManager. When
 * isServiceEnable is true, it also pushes the change to MainActivity so the live view updates at
 * once. MainActivity is told editing is active via setEditCollapse(true) on creation and false in
 * onPause.
 */
package com.dorratix.ioscenter.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dorratix.ioscenter.MainActivity;
import com.dorratix.ioscenter.R;
import com.dorratix.ioscenter.Utils.StorageManager;
import com.dorratix.ioscenter.widgets.ColorSeekBar;
import com.dorratix.ioscenter.widgets.Logger;

public class SizeColorPositionFragment extends Fragment {

    private ColorSeekBar mColorSeekBar;
    private RelativeLayout rlBack;
    private RadioGroup radioGroup;
    private RadioButton rbLeft;
    private RadioButton rbRight;
    private RadioButton rbBottom;
    private SeekBar seekBarSize;
    private SwitchCompat switchCompat;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_size_color_position, container, false);
        ((MainActivity) getActivity()).setEditCollapse(true);
        initViews(view);
        // Must follow initViews, because it uses the fields assigned there. The listeners are
        // already attached, so setProgress and setChecked can fire them when the stored value
        // differs from the widget's current one, which re-saves that same value.
        loadSetting();
        return view;
    }

    private void loadSetting() {
        mColorSeekBar.setColor(StorageManager.getInstance(getContext()).getCollapseColor());
        seekBarSize.setProgress(StorageManager.getInstance(getContext()).getSizeBarValue());
        switchCompat.setChecked(StorageManager.getInstance(getContext()).getOverAllStage());
    }

    private void initViews(View view) {
        rbLeft = view.findViewById(R.id.rbLeft);
        rbRight = view.findViewById(R.id.rbRight);
        rbBottom = view.findViewById(R.id.rbBottom);
        radioGroup = view.findViewById(R.id.radioGroupLayout);
        // The stored position is applied before the group listener is attached at the next step,
        // so restoring it never calls setPosition. A stored value other than LEFT, RIGHT or BOTTOM
        // leaves no button checked.
        int position = StorageManager.getInstance(getContext()).getCollapsePosition();
        if (position == Gravity.LEFT) {
            rbLeft.setChecked(true);
        }
        if (position == Gravity.RIGHT) {
            rbRight.setChecked(true);
        }
        if (position == Gravity.BOTTOM) {
            rbBottom.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any other id matches no case and changes nothing.
                switch (checkedId) {
                    case R.id.rbLeft:
                        setPosition(Gravity.LEFT);
                        break;
                    case R.id.rbRight:
                        setPosition(Gravity.RIGHT);
                        break;
                    case R.id.rbBottom:
                        setPosition(Gravity.BOTTOM);
                        break;
                }

            }
        });
        mColorSeekBar = view.findViewById(R.id.colorSlider);
        seekBarSize = view.findViewById(R.id.seekBarSize);
        // With the alpha bar shown, the color passed to the listener carries the chosen alpha.
        mColorSeekBar.setShowAlphaBar(true);
        rlBack = view.findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        switchCompat = view.findViewById(R.id.switchShowEverything);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the flag is saved and logged here; nothing is started or stopped directly.
                StorageManager.getInstance(getContext()).saveOverAllStage(isChecked);
                if (isChecked) {
                    Logger.i("start service");
                } else {
                    Logger.i("stop service " + ((MainActivity) getActivity()).mService);
                }
            }
        });
        handleMoveSeekbarColor();
        handleMoveSeekbarSize();
    }

    private void setPosition(int position) {
        Logger.i("service enable " + StorageManager.getInstance(getContext()).isServiceEnable());
        StorageManager.getInstance(getContext()).savePosition(position);
        // The position is saved in every case, but MainActivity is updated only while the service
        // is enabled; otherwise the saved value is applied later.
        if (StorageManager.getInstance(getContext()).isServiceEnable()) {
            ((MainActivity) getActivity()).updatePosition(position);
        }
    }

    private void handleMoveSeekbarSize() {
        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.i("size " + progress);
                // The raw progress is stored, but the live view is given getCollapseSize() read
                // back from storage rather than progress itself.
                StorageManager.getInstance(getContext()).saveSize(progress);
                if (StorageManager.getInstance(getContext()).isServiceEnable()) {
                    ((MainActivity) getActivity()).setSizeCollapView(StorageManager.getInstance(getContext()).getCollapseSize());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private int getTransparentColor(int color) {
        // Keeps RGB and scales alpha to a quarter, truncating. For example, opaque alpha 255
        // becomes 63 (255 × 0.25 = 63.75), and alpha 3 becomes 0.
        int alpha = (int) (Color.alpha(color) * 0.25);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    private void handleMoveSeekbarColor() {
        mColorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                Logger.i("color " + color);
                // Every color change is stored immediately. The live view gets the same int only
                // when the service is enabled.
                StorageManager.getInstance(getContext()).saveColor(color);
                Logger.i("service enable " + StorageManager.getInstance(getContext()).isServiceEnable());
                if (StorageManager.getInstance(getContext()).isServiceEnable()) {
                    ((MainActivity) getActivity()).setColorCollapView(color);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setEditCollapse(true);
    }

    @Override
    public void onPause() {
        // Clears the edit flag set in onCreateView and onResume, so MainActivity stops treating
        // the collapse view as being edited once this screen leaves the foreground.
        super.onPause();
        ((MainActivity) getActivity()).setEditCollapse(false);
    }
}
