/*
 * Holds references to the views of one inflated settings layout, so fragment code reaches them as
 * fields instead of by lookups. A subclass finds the views, passes them to the protected
 * constructor and implements setViewClick. Each field is assigned once in the constructor and
 * never changes, so a reference read from it stays valid for the binding's lifetime.
 */
package com.dorratix.ioscenter.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.andexert.library.RippleView;
import com.dorratix.ioscenter.fragment.MainControlFragment;
import com.dorratix.ioscenter.widgets.SquareImageView;

/**
 * Base binding for the fragment_main_control_backup layout: its views as public final fields and
 * the bindable viewClick handler that FragmentMainControlBackupBindingImpl routes to the rows.
 */
public abstract class FragmentMainControlBackupBinding extends ViewDataBinding {
    /**
     * Fields and constructor parameters both follow alphabetical order of name; a subclass must
     * pass the views in exactly that order, since many share a type and a swapped pair would still
     * compile.
     */
    @NonNull
    public final ActionMenuView amvMenu;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final CardView cvSetting;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final SquareImageView image;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivColor;
    @NonNull
    public final ImageView ivCustomizeControl;
    @NonNull
    public final ImageView ivLanguage;
    @NonNull
    public final ImageView ivMusicControl;
    @NonNull
    public final ImageView ivPosition;
    @NonNull
    public final ImageView ivResize;
    @NonNull
    public final ImageView ivVibration;
    @NonNull
    public final LinearLayout llSwitch;
    @NonNull
    public final RelativeLayout rlBackground;
    /**
     * The colour, resize and vibration rows are RippleView while the other rl rows are
     * RelativeLayout, so code that treats all rows alike has to go through View.
     */
    @NonNull
    public final RippleView rlColor;
    @NonNull
    public final RelativeLayout rlCustomizeControl;
    @NonNull
    public final RelativeLayout rlLanguage;
    @NonNull
    public final RelativeLayout rlMucisControl;
    @NonNull
    public final RelativeLayout rlPosition;
    @NonNull
    public final RippleView rlResize;
    @NonNull
    public final RippleView rlVibration;
    @NonNull
    public final NestedScrollView scroll;
    /**
     * switchVibrate and witchButton are both SwitchCompat and sit far apart in the parameter list;
     * mixing them up is not caught by the compiler.
     */
    @NonNull
    public final SwitchCompat switchVibrate;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBackground;
    @NonNull
    public final TextView tvColor;
    @NonNull
    public final TextView tvCustomizeControl;
    @NonNull
    public final TextView tvLabelLanguage;
    @NonNull
    public final TextView tvLang;
    @NonNull
    public final TextView tvLanguage;
    @NonNull
    public final TextView tvMusicControl;
    @NonNull
    public final TextView tvPosition;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvVibration;
    /**
     * These view fields are typed only as View, so anything beyond View methods needs a cast.
     */
    @NonNull
    public final View viewColor;
    @NonNull
    public final View viewCustomizeControl;
    @NonNull
    public final View viewMusicControl;
    @NonNull
    public final View viewPostion;
    @NonNull
    public final View viewSize;
    @NonNull
    public final View viewVibration;
    @NonNull
    public final SwitchCompat witchButton;
    @Bindable
    protected MainControlFragment.MainHandleEvent mViewClick;

    protected FragmentMainControlBackupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ActionMenuView amvMenu
            , AppBarLayout appBarLayout
            , CollapsingToolbarLayout collapsingToolbar
            , CoordinatorLayout coordinator
            , CardView cvSetting
            , FloatingActionButton fab
            , SquareImageView image
            , ImageView ivBackground
            , ImageView ivColor
            , ImageView ivCustomizeControl
            , ImageView ivLanguage
            , ImageView ivMusicControl
            , ImageView ivPosition
            , ImageView ivResize
            , ImageView ivVibration
            , LinearLayout llSwitch
            , RelativeLayout rlBackground
            , RippleView rlColor
            , RelativeLayout rlCustomizeControl
            , RelativeLayout rlLanguage
            , RelativeLayout rlMucisControl
            , RelativeLayout rlPosition
            , RippleView rlResize
            , RippleView rlVibration
            , NestedScrollView scroll
            , SwitchCompat switchVibrate
            , Toolbar toolbar
            , TextView tvBackground
            , TextView tvColor
            , TextView tvCustomizeControl
            , TextView tvLabelLanguage
            , TextView tvLang
            , TextView tvLanguage
            , TextView tvMusicControl
            , TextView tvPosition
            , TextView tvSetting
            , TextView tvVibration
            , View viewColor
            , View viewCustomizeControl
            , View viewMusicControl
            , View viewPostion
            , View viewSize
            , View viewVibration
            , SwitchCompat witchButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amvMenu = amvMenu;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.cvSetting = cvSetting;
        this.fab = fab;
        this.image = image;
        this.ivBackground = ivBackground;
        this.ivColor = ivColor;
        this.ivCustomizeControl = ivCustomizeControl;
        this.ivLanguage = ivLanguage;
        this.ivMusicControl = ivMusicControl;
        this.ivPosition = ivPosition;
        this.ivResize = ivResize;
        this.ivVibration = ivVibration;
        this.llSwitch = llSwitch;
        this.rlBackground = rlBackground;
        this.rlColor = rlColor;
        this.rlCustomizeControl = rlCustomizeControl;
        this.rlLanguage = rlLanguage;
        this.rlMucisControl = rlMucisControl;
        this.rlPosition = rlPosition;
        this.rlResize = rlResize;
        this.rlVibration = rlVibration;
        this.scroll = scroll;
        this.switchVibrate = switchVibrate;
        this.toolbar = toolbar;
        this.tvBackground = tvBackground;
        this.tvColor = tvColor;
        this.tvCustomizeControl = tvCustomizeControl;
        this.tvLabelLanguage = tvLabelLanguage;
        this.tvLang = tvLang;
        this.tvLanguage = tvLanguage;
        this.tvMusicControl = tvMusicControl;
        this.tvPosition = tvPosition;
        this.tvSetting = tvSetting;
        this.tvVibration = tvVibration;
        this.viewColor = viewColor;
        this.viewCustomizeControl = viewCustomizeControl;
        this.viewMusicControl = viewMusicControl;
        this.viewPostion = viewPostion;
        this.viewSize = viewSize;
        this.viewVibration = viewVibration;
        this.witchButton = witchButton;
    }

    /**
     * Abstract, so each layout variant decides how a new handler reaches its views; null is
     * accepted.
     */
    public abstract void setViewClick(@Nullable MainControlFragment.MainHandleEvent ViewClick);

    @Nullable
    public MainControlFragment.MainHandleEvent getViewClick() {
        return mViewClick;
    }
}
