/*
 * Backs a RecyclerView with two sections: a header, the selected apps, a second header, then the
 * remaining apps. Tapping a row's add or remove button, or dismissing a row, moves an AppInfo
 * between selectedList and allAppList and refreshes the view. It also saves lists through
 * StorageManager and reports the new selection to the AdapterChangeListenter. Pressing a selected
 * row's drag handle starts a drag through OnStartDragListener, and onItemMove then reorders
 * selectedList. Adapter positions map to list indexes with an offset of 1 for selected rows and
 * selectedList.size() + 2 for the rest. setmListener has to be called before any selection change,
 * since mListener is used without a null check.
 */
package com.dorratix.ioscenter.customize.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratix.ioscenter.R;
import com.dorratix.ioscenter.Utils.StorageManager;
import com.dorratix.ioscenter.model.AppInfo;
import com.dorratix.ioscenter.widgets.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomizeAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private ArrayList<AppInfo> allAppList = new ArrayList<AppInfo>();
    private ArrayList<AppInfo> selectedList = new ArrayList<AppInfo>();

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int SELECTED_APP_TYPE = 0;
    private final int ALL_APP_TYPE = 1;
    private final int HEADER_TYPE = 2;
    Context mContext;
    private OnStartDragListener mDragListener;
    private PackageManager packageManager;
    private AdapterChangeListenter mListener;


    /**
     * Set to true by every select, unselect and move; nothing in this class resets it.
     */
    public boolean isSelectedListChange = false;
    /**
     * Set when a drag handle is pressed; nothing in this class clears it.
     */
    public boolean isDragImove;

    public CustomizeAdapterNew(Context context,
                               OnStartDragListener dragLsn, ArrayList<AppInfo> mSelectedList, ArrayList<AppInfo> mAllAppName) {
        mDragListener = dragLsn;
        mContext = context;
        packageManager = context.getPackageManager();
        // Keeps the caller's lists by reference, so every add, remove and swap below also changes
        // the lists the caller passed in.
        allAppList = mAllAppName;
        selectedList = mSelectedList;
    }

    public AdapterChangeListenter getmListener() {
        return mListener;
    }

    public void setmListener(AdapterChangeListenter mListener) {
        this.mListener = mListener;
    }

    /**
     * Moves the app at an adapter position from the all-apps section into the selected section,
     * but only while fewer than 8 apps are selected; otherwise nothing happens.
     */
    public void selectedApp(int index) {
        if (selectedList.size() < 8) {
            isSelectedListChange = true;
            // Subtracting selectedList.size() + 2 skips both headers and the selected rows; e.g.
            // with 3 selected, position 7 maps to allAppList index 2.
            AppInfo info = allAppList.get(index - (selectedList.size() + 2));
            selectedList.add(info);
            // selectedList has already grown by one, so size() + 1 gives the same offset as
            // before; with 4 now selected, position 7 still removes index 2.
            allAppList.remove(index - (selectedList.size() + 1));
            notifyDataSetChanged();
            // An app with a default icon is taken off the stored unselected-defaults list by name,
            // and that list is saved back.
            ArrayList<AppInfo> unselectedDefaults = StorageManager.getInstance(mContext).getUnselectedList4AppDefault();
            if (unselectedDefaults.size()>0) {
                if (info.getIconDefault() != -1) {
                    for (int i = 0; i < unselectedDefaults.size(); i++) {
                        if (unselectedDefaults.get(i).getAppName().equals(info.getAppName())) {
                            unselectedDefaults.remove(i);
                        }
                    }
                    StorageManager.getInstance(mContext).saveUnselectedList4AppDefault(unselectedDefaults);
                }
            }
            // The new selection is saved before the listener is told.
            StorageManager.getInstance(mContext).saveSelectedList(selectedList);
            mListener.onSelectedListChange(selectedList);
        }
    }

    /**
     * Does the same move as the index version, but finds the app in allAppList by name, as used by
     * the add button of an all-apps row.
     */
    public void selectedApp(AppInfo selectedApp) {
        if (selectedList.size() < 8) {
            isSelectedListChange = true;
            for (int i = 0; i < allAppList.size(); i++) {
                AppInfo info = allAppList.get(i);
                if (info.getAppName().equals(selectedApp.getAppName())) {
                    // Removal uses the list's remove(Object), so it relies on AppInfo equality
                    // with the passed selectedApp rather than on the name compared above.
                    allAppList.remove(selectedApp);
                }
            }
            selectedList.add(selectedApp);


            notifyDataSetChanged();
            // Same unselected-defaults cleanup as the index version, keyed on the passed app's
            // name and default icon.
            ArrayList<AppInfo> unselectedDefaults = StorageManager.getInstance(mContext).getUnselectedList4AppDefault();
            if (unselectedDefaults.size()>0) {
                if (selectedApp.getIconDefault() != -1) {
                    for (int i = 0; i < unselectedDefaults.size(); i++) {
                        if (unselectedDefaults.get(i).getAppName().equals(selectedApp.getAppName())) {
                            unselectedDefaults.remove(i);
                        }
                    }
                    StorageManager.getInstance(mContext).saveUnselectedList4AppDefault(unselectedDefaults);
                }
            }
            StorageManager.getInstance(mContext).saveSelectedList(selectedList);
            mListener.onSelectedListChange(selectedList);
        }
    }

    /**
     * Moves the selected app at an adapter position back to the all-apps section; the first header
     * shifts it, so position p is selectedList index p - 1.
     */
    public void unSelectedApp(int index) {
        isSelectedListChange = true;
        ArrayList<AppInfo> unselectedDefaults = StorageManager.getInstance(mContext).getUnselectedList4AppDefault();
        AppInfo info = selectedList.get(index - 1);
        // Apps with a default icon are recorded in the stored unselected-defaults list and placed
        // at the top of allAppList; others are appended at the end.
        if (info.getIconDefault() != -1) {
            unselectedDefaults.add(info);
            StorageManager.getInstance(mContext).saveUnselectedList4AppDefault(unselectedDefaults);
            Log.d("", "unSelectedApp: " + StorageManager.getInstance(mContext).getUnselectedList4AppDefault());
            allAppList.add(0, info);
        } else {
            allAppList.add(info);
        }

        // The app is removed only after it was read and re-placed, so index - 1 still points at
        // it.
        selectedList.remove(index - 1);
        notifyDataSetChanged();
        mListener.onSelectedListChange(selectedList);
    }

    /**
     * Same as the index version, but removes the selected entry whose app name matches; a selected
     * row's remove button calls this.
     */
    public void unSelectedApp(AppInfo info) {
        isSelectedListChange = true;
        ArrayList<AppInfo> unselectedDefaults = StorageManager.getInstance(mContext).getUnselectedList4AppDefault();
        if (info.getIconDefault() != -1) {
            unselectedDefaults.add(info);
            StorageManager.getInstance(mContext).saveUnselectedList4AppDefault(unselectedDefaults);
            Log.d("", "unSelectedApp: " + StorageManager.getInstance(mContext).getUnselectedList4AppDefault());
            allAppList.add(0, info);
        } else {
            allAppList.add(info);
        }

        // Compares by app name, so the entry goes even if it is a different AppInfo object from
        // the one passed in.
        for (int i = 0; i < selectedList.size(); i++) {
            AppInfo removeInfo = selectedList.get(i);
            if (info.getAppName().equals(removeInfo.getAppName())) {
                selectedList.remove(i);
            }
        }
        Log.d("", "unSelectedApp: " + allAppList);
        notifyDataSetChanged();
        mListener.onSelectedListChange(selectedList);
    }

    public List<AppInfo> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(ArrayList<AppInfo> selectedList) {
        this.selectedList = selectedList;
    }

    /**
     * Position 0 is the first header, 1 to size are selected apps, size + 1 is the second header,
     * and everything after is an all-apps row; e.g. with 2 selected, positions 0 and 3 are
     * headers.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0 || position == (selectedList.size() + 1)) {
            return HEADER_TYPE;
        } else if (position < selectedList.size() + 1) {
            return SELECTED_APP_TYPE;
        } else if (position > selectedList.size() + 1) {
            return ALL_APP_TYPE;
        }
        return SELECTED_APP_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The app row layout is inflated up front for both app row types; header rows inflate
        // their own layout instead.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_customize_control, viewGroup, false);
        switch (type) {
            case SELECTED_APP_TYPE:
                return new SelectedViewHolder(v);
            case ALL_APP_TYPE:
                return new AllAppViewHolder(v);
            case HEADER_TYPE:
                View v1 = LayoutInflater.from(mContext).inflate(R.layout.adapter_customize_control_header, viewGroup, false);
                return new HeaderViewHolder(v1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rv, final int position) {
        // The holder class, chosen through getItemViewType, decides which list and which offset a
        // position reads from.
        if (rv instanceof HeaderViewHolder) {
            // The first header shows the include text, and the header after the selected rows
            // shows the more-controls text.
            if (position == 0) {
                ((HeaderViewHolder) rv).tvHeader.setText(mContext.getResources().getString(R.string.include));
            } else {
                ((HeaderViewHolder) rv).tvHeader.setText(mContext.getResources().getString(R.string.more_controls));
            }
        } else if (rv instanceof SelectedViewHolder) {
            final SelectedViewHolder vMain = (SelectedViewHolder) rv;
            vMain.reItem.setVisibility(View.VISIBLE);
            // Selected rows follow the first header, so position p reads selectedList index p - 1.
            final AppInfo systemApp = selectedList.get(position - 1);
            vMain.imgAddorRemove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_remove));
            // The handler captures the bound AppInfo, so a tap removes that app by name even if
            // positions have shifted since binding.
            vMain.rlClickAddOrDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unSelectedApp(systemApp);
                }
            });
            vMain.tvItemName.setText(systemApp.getAppName());
            if (systemApp.getIconDefault() != -1) {
                vMain.imgAppIcon.setImageResource(systemApp.getIconDefault());
            } else {
                try {
                    // Apps with no default icon use the installed app's icon; if the package is
                    // gone the row shows no icon.
                    vMain.imgAppIcon.setImageDrawable(packageManager.getApplicationIcon(systemApp.getPackageName()));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    vMain.imgAppIcon.setImageDrawable(null);
                }
            }

            vMain.imgDrag.setVisibility(View.VISIBLE);
            // Pressing the handle starts a drag through OnStartDragListener; returning true
            // consumes every touch on the handle.
            vMain.imgDrag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        isDragImove = true;
                        mDragListener.onStartDrag(vMain);
                    }
                    return true;
                }
            });

        } else {
            final AllAppViewHolder vMain = (AllAppViewHolder) rv;
            Logger.i("position " + position);
            vMain.reItem.setVisibility(View.VISIBLE);
            // All-apps rows come after both headers and the selected rows, hence the
            // selectedList.size() + 2 offset; e.g. with 2 selected, position 4 reads index 0.
            final AppInfo systemApp = allAppList.get(position - (selectedList.size() + 2));
            vMain.imgAddorRemove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_add_round));
            // Adds the captured app by name; nothing happens if 8 apps are already selected.
            vMain.rlClickAddOrDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedApp(systemApp);

                }
            });
            vMain.tvItemName.setText(systemApp.getAppName());
            // Same icon choice as selected rows: the default resource if there is one, otherwise
            // the installed package's icon, or none if that package is not found.
            if (systemApp.getIconDefault() != -1) {
                vMain.imgAppIcon.setImageResource(systemApp.getIconDefault());
            } else {
                try {
                    vMain.imgAppIcon.setImageDrawable(packageManager.getApplicationIcon(systemApp.getPackageName()));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    vMain.imgAppIcon.setImageDrawable(null);
                }
            }
        }

    }

    protected void dataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Swiping a header does nothing; swiping a selected row unselects it and swiping any other row
     * selects it, using the position math of the index-based methods.
     */
    @Override
    public void onItemDismiss(int position) {
        if (position == 0 || position == (selectedList.size() + 1)) {
            return;
        } else if (position < selectedList.size() + 1) {
            unSelectedApp(position);
        } else {
            selectedApp(position);
        }
        dataSetChanged();
    }

    /**
     * Reorders selectedList during a drag, and a move onto position 0, the first header, is
     * refused. Positions become list indexes by subtracting 1, e.g. moving 2 to 3 swaps
     * selectedList indexes 1 and 2.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (toPosition == 0) return false;
        isSelectedListChange = true;
        Collections.swap(selectedList, fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
        // The listener gets the reordered list after every accepted move; this path saves nothing
        // to StorageManager.
        mListener.onSelectedListChange(selectedList);
        return true;
    }

    @Override
    public int getItemCount() {
        // Two header rows plus both lists; e.g. 3 selected and 10 other apps give 15 rows.
        return selectedList.size() + 1 + 1 + allAppList.size();
    }

    /**
     * Holds the views of an all-apps row; the row turns light gray while an item-touch action is
     * active and goes back to transparent when it is cleared.
     */
    public class AllAppViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        RelativeLayout reItem;
        RelativeLayout rlClickAddOrDelete;
        ImageView imgAddorRemove;
        ImageView imgAppIcon;
        TextView tvItemName;

        public AllAppViewHolder(View itemView) {
            super(itemView);
            reItem = itemView.findViewById(R.id.reItem);
            rlClickAddOrDelete = itemView.findViewById(R.id.rlClickAddOrDeleted);
            imgAddorRemove = itemView.findViewById(R.id.imgAddOrRemove);
            imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
            tvItemName = itemView.findViewById(R.id.tvItemName);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);

        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Holds the views of a selected row, which adds the drag handle; it uses the same gray and
     * transparent feedback as the all-apps holder.
     */
    public class SelectedViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public ImageView imgDrag;
        public ImageView imgAddorRemove;
        public ImageView imgAppIcon;
        public TextView tvItemName;
        public RelativeLayout reItem;
        public RelativeLayout rlClickAddOrDelete;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            reItem = itemView.findViewById(R.id.reItem);
            rlClickAddOrDelete= itemView.findViewById(R.id.rlClickAddOrDeleted);
            imgAddorRemove = itemView.findViewById(R.id.imgAddOrRemove);
            imgDrag = itemView.findViewById(R.id.imgDragItem);
            imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
            tvItemName = itemView.findViewById(R.id.tvItemName);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * onSelectedListChange receives the current selectedList after each select, unselect or move
     * made through this adapter.
     */
    public interface AdapterChangeListenter {
        void onSelectedListChange(ArrayList<AppInfo> list);

        void onItemSelected(AppInfo info);
    }

    /**
     * Holds the title text of either section header.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvAllAppHeader);
        }
    }


}
