/*
 * Wires one click handler onto the main settings screen. The public constructor maps the inflated
 * tree into 28 slots; the private one hands the named views to the base class, keeps the seven
 * tagged rows and schedules a full bind. setViewClick or setVariable store the handler and mark it
 * dirty. On the next executeBindings, each row and both switches get the matching reusable
 * listener pointed at that handler. The dirty word is read and cleared under a lock, so a change
 * that arrives during a bind is kept for the next one.
 */
package com.dorratix.ioscenter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding for the main-control layout: the service and vibrate switches and the seven setting
 * rows go to one MainHandleEvent handler. The rows carry no id and are reached by their tags.
 */
public class FragmentMainControlBindingImpl extends FragmentMainControlBinding {

    /**
     * No included layouts, so mapBindings has nothing to merge from other layout files.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 9 are bound through tags; the views below only through their ids.
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 10 to 27; together with the tagged slots 0 to 9, that makes
        // the 28 passed to mapBindings.
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.app_bar_layout, 10);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.collapsing_toolbar, 11);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivAvatar, 12);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.toolbar, 13);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.llSwitch, 14);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.fab, 15);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.scroll, 16);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvSetting, 17);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivBackground, 18);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvBackground, 19);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivMusicControl, 20);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvMusicControl, 21);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivCustomizeControl, 22);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvCustomizeControl, 23);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvVibration, 24);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivLanguage, 25);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvLabelLanguage, 26);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvLang, 27);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final RelativeLayout mboundView6;
    @NonNull
    private final RelativeLayout mboundView7;
    /**
     * Slot 8 is switchVibrate and slot 1 is witchButton, which is why the row numbers skip 8.
     */
    @NonNull
    private final RelativeLayout mboundView9;
    // variables: the listener objects of the backup binding, repointed at the current handler
    private final FragmentMainControlBackupBindingImpl.OnClickListenerImpl mViewClickOnPositionClick = new FragmentMainControlBackupBindingImpl.OnClickListenerImpl();
    /**
     * Each listener object is created once with the binding and reused by every executeBindings.
     */
    private final FragmentMainControlBackupBindingImpl.OnClickListenerImpl1 mViewClickOnCustomizeControlClick = new FragmentMainControlBackupBindingImpl.OnClickListenerImpl1();
    private final FragmentMainControlBackupBindingImpl.OnClickListenerImpl2 mViewClickOnLanguageClick = new FragmentMainControlBackupBindingImpl.OnClickListenerImpl2();
    private final FragmentMainControlBackupBindingImpl.OnClickListenerImpl3 mViewClickOnBackgroundClick = new FragmentMainControlBackupBindingImpl.OnClickListenerImpl3();
    private final FragmentMainControlBackupBindingImpl.OnClickListenerImpl4 mViewClickOnMusicControlClick = new FragmentMainControlBackupBindingImpl.OnClickListenerImpl4();
    private final FragmentMainControlBackupBindingImpl.OnClickListenerImpl5 mViewClickSwitchVibrate = new FragmentMainControlBackupBindingImpl.OnClickListenerImpl5();
    private final FragmentMainControlBackupBindingImpl.OnClickListenerImpl6 mViewClickSwitchModeClick = new FragmentMainControlBackupBindingImpl.OnClickListenerImpl6();
    private final FragmentMainControlBackupBindingImpl.OnClickListenerImpl7 mViewClickOnSizeClick = new FragmentMainControlBackupBindingImpl.OnClickListenerImpl7();
    private final FragmentMainControlBackupBindingImpl.OnClickListenerImpl8 mViewClickOnColorClick = new FragmentMainControlBackupBindingImpl.OnClickListenerImpl8();
    // dirty flags: 0x1 viewClick changed, 0x2 everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the root once and returns the slot array that the
     * private constructor reads by index.
     */
    public FragmentMainControlBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private FragmentMainControlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the binding observes no fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[10]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[11]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.support.design.widget.FloatingActionButton) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.support.v4.widget.NestedScrollView) bindings[16]
            , (android.support.v7.widget.SwitchCompat) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.support.v7.widget.SwitchCompat) bindings[1]
            );
        // The tags that marked bound views during mapping are cleared once the views have been
        // captured.
        this.coordinator.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.switchVibrate.setTag(null);
        this.witchButton.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Marks everything dirty and requests the first bind, so executeBindings runs even if
        // setViewClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: executeBindings tests 0x1 and 0x2 together, so after
                // an invalidate no other bit matters.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewClick
        if (com.dorratix.ioscenter.BR.viewClick == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under this
            // id.
            setViewClick((com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.viewClick are told first and then a rebind is queued; the listeners
        // change only when executeBindings runs.
        notifyPropertyChanged(com.dorratix.ioscenter.BR.viewClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock means a setter that runs
            // during this bind leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all nine listeners see the same handler.
        com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent viewClick = mViewClick;

        // setValue gives null for a null handler, which clears the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a handler set after the first bind leaves dirtyFlags at 0x1, the 0x3 mask
            // matches, and all nine listeners are repointed; rows 2 to 7 and 9 get the size,
            // colour, position, background, music, customize and language handlers in that order.
            this.mboundView2.setOnClickListener(mViewClickOnSizeClick.setValue(viewClick));
            this.mboundView3.setOnClickListener(mViewClickOnColorClick.setValue(viewClick));
            this.mboundView4.setOnClickListener(mViewClickOnPositionClick.setValue(viewClick));
            this.mboundView5.setOnClickListener(mViewClickOnBackgroundClick.setValue(viewClick));
            this.mboundView6.setOnClickListener(mViewClickOnMusicControlClick.setValue(viewClick));
            this.mboundView7.setOnClickListener(mViewClickOnCustomizeControlClick.setValue(viewClick));
            this.mboundView9.setOnClickListener(mViewClickOnLanguageClick.setValue(viewClick));
            this.switchVibrate.setOnClickListener(mViewClickSwitchVibrate.setValue(viewClick));
            this.witchButton.setOnClickListener(mViewClickSwitchModeClick.setValue(viewClick));
        }
    }
}
