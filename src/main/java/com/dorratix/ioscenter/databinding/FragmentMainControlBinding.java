/*
 * Declares the base binding type for the fragment_main_control layout. It holds 21 non-null view
 * references plus the bindable click handler, and its static factory methods inflate or bind that
 * layout and cast the result to this type. A subclass supplies setViewClick and the constructor
 * arguments, while callers get an instance through inflate or bind rather than the protected
 * constructor. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which call ViewDataBinding with R.layout.fragment_main_control.
 */
package com.dorratix.ioscenter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratix.ioscenter.R;
import com.dorratix.ioscenter.fragment.MainControlFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentMainControlBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivCustomizeControl;
    @NonNull
    public final ImageView ivLanguage;
    @NonNull
    public final ImageView ivMusicControl;
    @NonNull
    public final LinearLayout llSwitch;
    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final SwitchCompat switchVibrate;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBackground;
    @NonNull
    public final TextView tvCustomizeControl;
    @NonNull
    public final TextView tvLabelLanguage;
    @NonNull
    public final TextView tvLang;
    @NonNull
    public final TextView tvMusicControl;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvVibration;
    @NonNull
    public final SwitchCompat witchButton;
    /**
     * The click handler, null until setViewClick is called. Subclasses write it directly, and it
     * is read back through getViewClick.
     */
    @Bindable
    protected MainControlFragment.MainHandleEvent mViewClick;

    protected FragmentMainControlBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , CollapsingToolbarLayout collapsingToolbar
            , CoordinatorLayout coordinator
            , FloatingActionButton fab
            , CircleImageView ivAvatar
            , ImageView ivBackground
            , ImageView ivCustomizeControl
            , ImageView ivLanguage
            , ImageView ivMusicControl
            , LinearLayout llSwitch
            , NestedScrollView scroll
            , SwitchCompat switchVibrate
            , Toolbar toolbar
            , TextView tvBackground
            , TextView tvCustomizeControl
            , TextView tvLabelLanguage
            , TextView tvLang
            , TextView tvMusicControl
            , TextView tvSetting
            , TextView tvVibration
            , SwitchCompat witchButton
    ) {
        // The local field count goes to the base class, which uses it for the observable fields it
        // tracks. Each view argument is stored as given, so a subclass must pass the views of the
        // inflated layout in exactly this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.fab = fab;
        this.ivAvatar = ivAvatar;
        this.ivBackground = ivBackground;
        this.ivCustomizeControl = ivCustomizeControl;
        this.ivLanguage = ivLanguage;
        this.ivMusicControl = ivMusicControl;
        this.llSwitch = llSwitch;
        this.scroll = scroll;
        this.switchVibrate = switchVibrate;
        this.toolbar = toolbar;
        this.tvBackground = tvBackground;
        this.tvCustomizeControl = tvCustomizeControl;
        this.tvLabelLanguage = tvLabelLanguage;
        this.tvLang = tvLang;
        this.tvMusicControl = tvMusicControl;
        this.tvSetting = tvSetting;
        this.tvVibration = tvVibration;
        this.witchButton = witchButton;
    }

    /**
     * Implementations store the handler and schedule a rebind so that the views pick it up.
     */
    public abstract void setViewClick(@Nullable MainControlFragment.MainHandleEvent ViewClick);

    @Nullable
    public MainControlFragment.MainHandleEvent getViewClick() {
        // Returns the last handler set, or null if none has been set.
        return mViewClick;
    }

    @NonNull
    public static FragmentMainControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root supplies layout parameters and, when attachToRoot is true,
        // becomes the parent of the inflated views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentMainControlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_control, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMainControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentMainControlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_control, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMainControlBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_main_control and casts the returned binding
        // to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainControlBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentMainControlBinding)bind(bindingComponent, view, R.layout.fragment_main_control);
    }
}
