/*
 * Lists apps that receive media button broadcasts, except three fixed packages and this app
 * itself, so the user can pick one as the player. onCreate runs the query. onCreateView attaches
 * the adapter and marks the row whose label matches the stored choice, and onResume hands the list
 * to the adapter again. When the adapter reports a change and storage says the service is enabled,
 * the activity's service is unbound, stopped, started and bound again.
 */
package com.dorratix.ioscenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorratix.ioscenter.MainActivity;
import com.dorratix.ioscenter.R;
import com.dorratix.ioscenter.Utils.StorageManager;
import com.dorratix.ioscenter.customize.adapter.ListPlayerAdapter;
import com.dorratix.ioscenter.widgets.Logger;

import java.util.ArrayList;
import java.util.List;

public class ListPlayerFragment extends Fragment {

    private RecyclerView rlListPlayer;

    private ListPlayerAdapter mAdapter;

    private List<ResolveInfo> mListPlayer = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_player, container, false);
        setAdapterView(view);
        return view;
    }

    private void setAdapterView(View view) {
        rlListPlayer = view.findViewById(R.id.rlListPlayer);
        rlListPlayer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mAdapter = new ListPlayerAdapter(this);
        mAdapter.setListPlayer(mListPlayer);
        // The service is restarted only when storage marks it enabled. Its binding is dropped
        // before the stop and restored after the start.
        mAdapter.setmCallbackChange(new ListPlayerAdapter.CallbackChange() {
            @Override
            public void Change() {
                if (StorageManager.getInstance(getContext()).isServiceEnable()){
                    Logger.i("stop service " + ((MainActivity) getActivity()).mService);
                    ((MainActivity) getActivity()).doUnbindService();
                    ((MainActivity) getActivity()).doStopServie();
                    Logger.i("start service");
                    ((MainActivity) getActivity()).doStartService();
                    ((MainActivity) getActivity()).doBindService();
                }
            }
        });
        rlListPlayer.setAdapter(mAdapter);

        // pos is -1 when nothing is stored or no label matches, and setPosSelect receives it as
        // is.
        int pos = findResolveInfoSave();
        mAdapter.setPosSelect(pos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("log","load list : ");
        // This runs in onCreate, before onCreateView, so setAdapterView and findResolveInfoSave
        // see the filled list.
        mListPlayer = getListResolveInfo(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.setListPlayer(mListPlayer);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches by label text, not package name, so when two receivers share a label the first in
     * list order is chosen.
     */
    int findResolveInfoSave() {
        ResolveInfo resolveInfo = StorageManager.getInstance(getContext()).getResolInfo();
        if (resolveInfo != null) {
            for (int i = 0; i < mListPlayer.size(); i++) {
                String label = mListPlayer.get(i).loadLabel(getContext().getPackageManager()).toString();
                if (resolveInfo.loadLabel(getContext().getPackageManager()).toString().equals(label))
                    return i;
            }
        }

        return -1;
    }

    private List<ResolveInfo> getListResolveInfo(Context context) {
        // Every broadcast receiver for ACTION_MEDIA_BUTTON counts as a candidate player.
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        List<ResolveInfo> list = getContext().getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_RESOLVED_FILTER);
        List<ResolveInfo> players = new ArrayList<>();
        for (ResolveInfo resol : list) {
            // Drops three fixed package names and this app's own package.
            if (!resol.activityInfo.packageName.equals("com.google.android.youtube") && !resol.activityInfo.packageName.equals("com.android.chrome") && !resol.activityInfo.packageName.equals("com.vanced.android.youtube") && !resol.activityInfo.packageName.equals(getContext().getPackageName()))
                players.add(resol);
        }
        return players;
    }

}
