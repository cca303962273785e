package com.dorratix.ioscenter.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for the fragment_main_control_v2 layout, which binds no view and no variable.
 */
public abstract class FragmentMainControlV2Binding extends ViewDataBinding {

    protected FragmentMainControlV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
