/*
 * Lists installed music players for a fragment and keeps a single radio selection among them. Rows
 * bind from mListPlayer by position. A tap writes that player to StorageManager, moves posSelect,
 * redraws every row so only one radio stays checked, and then calls the CallbackChange, which must
 * be set before the first tap.
 */
package com.dorratix.ioscenter.customize.adapter;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorratix.ioscenter.R;
import com.dorratix.ioscenter.Utils.StorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a music player with its icon and label; the selected one is marked. A tap stores that
 * player, marks it and reports the change.
 */
public class ListPlayerAdapter extends RecyclerView.Adapter<ListPlayerAdapter.ViewHolder> {

    /**
     * Source of the Context for the package manager and for storage; the fragment must be attached
     * while rows bind or are tapped.
     */
    private Fragment mFragment;
    private List<ResolveInfo> mListPlayer = new ArrayList<>();
    /**
     * -1 means no row is checked.
     */
    private int posSelect = -1;
    private CallbackChange mCallbackChange;

    public interface CallbackChange {
        void Change();
    }

    public ListPlayerAdapter(Fragment fragment) {
        mFragment = fragment;
    }

    public void setListPlayer(List<ResolveInfo> listPlayer) {
        // Assigned without a notify, so the caller refreshes the view after setting it.
        mListPlayer = listPlayer;
    }

    public void setPosSelect(int posSelect) {
        this.posSelect = posSelect;
    }

    public void setmCallbackChange(CallbackChange callbackChange) {
        mCallbackChange = callbackChange;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPlayerIcon;
        TextView tvPlayerName;
        RadioButton rbPlayer;

        public ViewHolder(View view) {
            super(view);
            imgPlayerIcon = view.findViewById(R.id.imgPlayerIcon);
            tvPlayerName = view.findViewById(R.id.tvPlayerName);
            rbPlayer = view.findViewById(R.id.rbPlayer);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_player, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ResolveInfo player = mListPlayer.get(position);
        PackageManager packageManager = mFragment.getContext().getPackageManager();
        holder.imgPlayerIcon.setImageDrawable(player.loadIcon(packageManager));
        holder.tvPlayerName.setText(player.loadLabel(packageManager));
        // Set on every bind, because a recycled holder keeps the previous row's checked state.
        holder.rbPlayer.setChecked(position == posSelect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StorageManager.getInstance(mFragment.getContext()).setResolInfo(player);
                // The holder's position is read at tap time, since the position captured at bind
                // time can be stale after the list changes.
                posSelect = holder.getAdapterPosition();
                // A full redraw, so the row that was checked before is unchecked as well.
                notifyDataSetChanged();
                mCallbackChange.Change();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListPlayer.size();
    }
}
