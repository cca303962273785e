/*
 * Shows which music player is currently chosen and opens the player list when its row is tapped.
 * onCreateView finds the views first, then fills the label and attaches the click handler, because
 * both steps use the fields that initViews sets.
 */
package com.dorratix.ioscenter.fragment;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratix.ioscenter.MainActivity;
import com.dorratix.ioscenter.R;
import com.dorratix.ioscenter.Utils.StorageManager;
import com.dorratix.ioscenter.widgets.Logger;

/**
 * Fragment music control app
 */

public class MusicControlFragment extends Fragment {

    private RelativeLayout rlgoToListPlayer;
    private TextView tvChoosePlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_music_control, container, false);
        initViews(view);
        setTextApp();
        setAction();
        return view;
    }

    private void setTextApp() {
        // With no saved player, getResolInfo gives null and the label is blank. Otherwise the
        // label shows the app name resolved through the package manager.
        ResolveInfo resolInfo = StorageManager.getInstance(getContext()).getResolInfo();
        tvChoosePlayer.setText(resolInfo != null ? resolInfo.loadLabel(getContext().getPackageManager()).toString() : "");

    }

    private void setAction() {
        rlgoToListPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoListPlayer();
            }
        });
    }

    /**
     * Navigation goes through the host, which must be a MainActivity.
     */
    private void gotoListPlayer() {
        Logger.i("goto player click");
        ((MainActivity) getActivity()).onChangeFragment(new ListPlayerFragment());
    }

    private void initViews(View view) {
        rlgoToListPlayer = view.findViewById(R.id.rlGoToListPlayer);
        tvChoosePlayer = view.findViewById(R.id.tvChoosePlayer);

    }
}
