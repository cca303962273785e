/*
 * Connects the views of the main control backup layout to one click handler of type
 * MainHandleEvent. The constructor collects 44 views into an indexed array, hands them to the
 * superclass, then calls invalidateAll so that a first binding pass is scheduled. setViewClick or
 * setVariable stores the handler, marks the dirty flags and requests a rebind. executeBindings
 * then points nine reusable listener objects at the handler and attaches them to the clickable
 * rows and switches, and each listener forwards its click to one handler method. Callers and the
 * binding pass share the dirty flags, which are read and cleared under the instance lock.
 */
package com.dorratix.ioscenter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentMainControlBackupBindingImpl extends FragmentMainControlBackupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the bindings array that mapBindings returns,
     * which covers slots 10 to 43. Slots 0 to 9 have no entry here; they are filled by the ten
     * views whose tags the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.app_bar_layout, 10);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.collapsing_toolbar, 11);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.toolbar, 12);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.amvMenu, 13);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.llSwitch, 14);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.image, 15);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.fab, 16);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.scroll, 17);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.cvSetting, 18);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvSetting, 19);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivResize, 20);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.viewSize, 21);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivColor, 22);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvColor, 23);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.viewColor, 24);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivPosition, 25);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvPosition, 26);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.viewPostion, 27);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivBackground, 28);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvBackground, 29);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.viewMusicControl, 30);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivMusicControl, 31);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvMusicControl, 32);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.viewCustomizeControl, 33);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivCustomizeControl, 34);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvCustomizeControl, 35);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.viewVibration, 36);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.rlVibration, 37);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivVibration, 38);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvVibration, 39);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvLanguage, 40);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.ivLanguage, 41);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvLabelLanguage, 42);
        sViewsWithIds.put(com.dorratix.ioscenter.R.id.tvLang, 43);
    }
    // variables
    private com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl mViewClickOnPositionClickAndroidViewViewOnClickListener;
    /**
     * This field and the eight listener fields around it are created lazily, on the first binding
     * pass that has a non-null handler. They are kept after that, so later passes point the same
     * objects at the new handler instead of allocating new ones.
     */
    private com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl1 mViewClickOnCustomizeControlClickAndroidViewViewOnClickListener;
    private com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl2 mViewClickOnLanguageClickAndroidViewViewOnClickListener;
    private com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl3 mViewClickOnBackgroundClickAndroidViewViewOnClickListener;
    private com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl4 mViewClickOnMusicControlClickAndroidViewViewOnClickListener;
    private com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl5 mViewClickSwitchVibrateAndroidViewViewOnClickListener;
    private com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl6 mViewClickSwitchModeClickAndroidViewViewOnClickListener;
    private com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl7 mViewClickOnSizeClickAndroidViewViewOnClickListener;
    private com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl8 mViewClickOnColorClickAndroidViewViewOnClickListener;
    // dirty flags: 0x1 viewClick changed, 0x2 everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMainControlBackupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the size of the bindings array, one slot for each indexed view from 0 to 43.
        // mapBindings fills the array here because Java requires the delegated constructor call to
        // come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentMainControlBackupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, since this binding observes no fields (see
        // onFieldChange), followed by the views cast from their slots in the order the superclass
        // constructor takes them. A slot holding a view of another type would fail here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.ActionMenuView) bindings[13]
            , (android.support.design.widget.AppBarLayout) bindings[10]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[11]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.support.v7.widget.CardView) bindings[18]
            , (android.support.design.widget.FloatingActionButton) bindings[16]
            , (com.dorratix.ioscenter.widgets.SquareImageView) bindings[15]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.andexert.library.RippleView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[37]
            , (android.support.v4.widget.NestedScrollView) bindings[17]
            , (android.support.v7.widget.SwitchCompat) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[36]
            , (android.support.v7.widget.SwitchCompat) bindings[1]
            );
        // Clears the tags on the ten views that mapBindings found by tag rather than through the
        // id table, because those tags are only needed for that lookup.
        this.coordinator.setTag(null);
        this.rlBackground.setTag(null);
        this.rlColor.setTag(null);
        this.rlCustomizeControl.setTag(null);
        this.rlLanguage.setTag(null);
        this.rlMucisControl.setTag(null);
        this.rlPosition.setTag(null);
        this.rlResize.setTag(null);
        this.switchVibrate.setTag(null);
        this.witchButton.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view can return it.
        setRootTag(root);
        // Schedules the first binding pass; until it runs, none of the nine views has a listener
        // from this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing into them. Dropping 0x1 loses nothing,
                // because executeBindings tests 0x3 and 0x2 alone triggers the full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewClick variable id is recognised. Any other id leaves the binding untouched
        // and returns false, so the caller can tell that the variable does not belong to this
        // layout. A value of the wrong type for viewClick fails the cast with ClassCastException.
        boolean variableSet = true;
        // variable id of viewClick
        if (com.dorratix.ioscenter.BR.viewClick == variableId) {
            setViewClick((com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent ViewClick) {
        // The field is written before the lock is taken, and only the flag update is guarded.
        // Example: setViewClick(h) leaves mDirtyFlags at 0x1, so the next pass computes 0x1 & 0x3
        // = 0x1, which is nonzero, and rebinds all nine listeners to h.
        this.mViewClick = ViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of viewClick before scheduling the rebind. A null handler
        // takes the same path and ends with every listener removed.
        notifyPropertyChanged(com.dorratix.ioscenter.BR.viewClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field changed, which holds because
        // this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A setViewClick that arrives while
        // this pass runs then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read after the flags are cleared. All nine listener locals start null and
        // stay null when the handler is null, so the second block then detaches every click
        // listener.
        com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent viewClick = mViewClick;
        com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl viewClickOnPositionClickAndroidViewViewOnClickListener = null;
        com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl1 viewClickOnCustomizeControlClickAndroidViewViewOnClickListener = null;
        com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl2 viewClickOnLanguageClickAndroidViewViewOnClickListener = null;
        com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl3 viewClickOnBackgroundClickAndroidViewViewOnClickListener = null;
        com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl4 viewClickOnMusicControlClickAndroidViewViewOnClickListener = null;
        com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl5 viewClickSwitchVibrateAndroidViewViewOnClickListener = null;
        com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl6 viewClickSwitchModeClickAndroidViewViewOnClickListener = null;
        com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl7 viewClickOnSizeClickAndroidViewViewOnClickListener = null;
        com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl.OnClickListenerImpl8 viewClickOnColorClickAndroidViewViewOnClickListener = null;

        // Both 0x1 (handler changed) and 0x2 (full invalidate) require the listeners to be
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // listener objects are reused and pointed at the current handler
                if (viewClick != null) {

                // This branch runs only with a non-null handler, so each setValue call below
                // returns the listener itself, never null.
                if (mViewClickOnCustomizeControlClickAndroidViewViewOnClickListener == null) {
                    mViewClickOnCustomizeControlClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewClickOnCustomizeControlClickAndroidViewViewOnClickListener = mViewClickOnCustomizeControlClickAndroidViewViewOnClickListener.setValue(viewClick);

                    if (mViewClickOnPositionClickAndroidViewViewOnClickListener == null) {
                        mViewClickOnPositionClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewClickOnPositionClickAndroidViewViewOnClickListener = mViewClickOnPositionClickAndroidViewViewOnClickListener.setValue(viewClick);

                    if (mViewClickSwitchVibrateAndroidViewViewOnClickListener == null) {
                        mViewClickSwitchVibrateAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    viewClickSwitchVibrateAndroidViewViewOnClickListener = mViewClickSwitchVibrateAndroidViewViewOnClickListener.setValue(viewClick);

                if (mViewClickSwitchModeClickAndroidViewViewOnClickListener == null) {
                    mViewClickSwitchModeClickAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                }
                viewClickSwitchModeClickAndroidViewViewOnClickListener = mViewClickSwitchModeClickAndroidViewViewOnClickListener.setValue(viewClick);

                    if (mViewClickOnSizeClickAndroidViewViewOnClickListener == null) {
                        mViewClickOnSizeClickAndroidViewViewOnClickListener = new OnClickListenerImpl7();
                    }
                    viewClickOnSizeClickAndroidViewViewOnClickListener = mViewClickOnSizeClickAndroidViewViewOnClickListener.setValue(viewClick);

                if (mViewClickOnColorClickAndroidViewViewOnClickListener == null) {
                    mViewClickOnColorClickAndroidViewViewOnClickListener = new OnClickListenerImpl8();
                }
                viewClickOnColorClickAndroidViewViewOnClickListener = mViewClickOnColorClickAndroidViewViewOnClickListener.setValue(viewClick);
                if (mViewClickOnLanguageClickAndroidViewViewOnClickListener == null) {
                    mViewClickOnLanguageClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                viewClickOnLanguageClickAndroidViewViewOnClickListener = mViewClickOnLanguageClickAndroidViewViewOnClickListener.setValue(viewClick);
                if (mViewClickOnBackgroundClickAndroidViewViewOnClickListener == null) {
                    mViewClickOnBackgroundClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                viewClickOnBackgroundClickAndroidViewViewOnClickListener = mViewClickOnBackgroundClickAndroidViewViewOnClickListener.setValue(viewClick);
                if (mViewClickOnMusicControlClickAndroidViewViewOnClickListener == null) {
                    mViewClickOnMusicControlClickAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                viewClickOnMusicControlClickAndroidViewViewOnClickListener = mViewClickOnMusicControlClickAndroidViewViewOnClickListener.setValue(viewClick);
            }
        }

        // Applies the listeners under the same condition as above; when the handler is null, the
        // nine views receive null listeners. The cached listener objects then still hold the old
        // handler, but no view has them attached.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rlBackground.setOnClickListener(viewClickOnBackgroundClickAndroidViewViewOnClickListener);
            this.rlColor.setOnClickListener(viewClickOnColorClickAndroidViewViewOnClickListener);
            this.rlCustomizeControl.setOnClickListener(viewClickOnCustomizeControlClickAndroidViewViewOnClickListener);
            this.rlLanguage.setOnClickListener(viewClickOnLanguageClickAndroidViewViewOnClickListener);
            this.rlMucisControl.setOnClickListener(viewClickOnMusicControlClickAndroidViewViewOnClickListener);
            this.rlPosition.setOnClickListener(viewClickOnPositionClickAndroidViewViewOnClickListener);
            this.rlResize.setOnClickListener(viewClickOnSizeClickAndroidViewViewOnClickListener);
            this.switchVibrate.setOnClickListener(viewClickSwitchVibrateAndroidViewViewOnClickListener);
            // witchButton gets the mode listener and switchVibrate the vibration listener.
            // Example: with handler h, a tap on rlColor reaches OnClickListenerImpl8, which calls
            // h.onColorClick with the rlColor view.
            this.witchButton.setOnClickListener(viewClickSwitchModeClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler that onClick forwards to; each binding pass with a non-null handler
         * replaces it through setValue.
         */
        private com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value;
        public OnClickListenerImpl setValue(com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value) {
            this.value = value;
            // Returns null for a null handler, so a caller would attach no listener at all rather
            // than one that throws on click. The other eight listener classes follow the same
            // pattern.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to onPositionClick. value is non-null here as long as this
            // object is attached through executeBindings, which only attaches it after setting a
            // non-null handler.
            this.value.onPositionClick(arg0); 
        }
    }
    /**
     * Attached to rlCustomizeControl; forwards its clicks to onCustomizeControlClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value;
        public OnClickListenerImpl1 setValue(com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCustomizeControlClick(arg0); 
        }
    }
    /**
     * Attached to rlLanguage; forwards its clicks to onLanguageClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value;
        public OnClickListenerImpl2 setValue(com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLanguageClick(arg0); 
        }
    }
    /**
     * Attached to rlBackground; forwards its clicks to onBackgroundClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value;
        public OnClickListenerImpl3 setValue(com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackgroundClick(arg0); 
        }
    }
    /**
     * Attached to rlMucisControl; forwards its clicks to onMusicControlClick.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value;
        public OnClickListenerImpl4 setValue(com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMusicControlClick(arg0); 
        }
    }
    /**
     * Attached to switchVibrate as a click listener, so it fires when the switch is tapped, not
     * when its checked state is set in code.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value;
        public OnClickListenerImpl5 setValue(com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.switchVibrate(arg0); 
        }
    }
    /**
     * Attached to witchButton as a click listener; forwards taps to switchModeClick.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value;
        public OnClickListenerImpl6 setValue(com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.switchModeClick(arg0); 
        }
    }
    /**
     * Attached to rlResize; forwards its clicks to onSizeClick.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value;
        public OnClickListenerImpl7 setValue(com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSizeClick(arg0); 
        }
    }
    /**
     * Attached to rlColor; forwards its clicks to onColorClick.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value;
        public OnClickListenerImpl8 setValue(com.dorratix.ioscenter.fragment.MainControlFragment.MainHandleEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onColorClick(arg0); 
        }
    }
}
