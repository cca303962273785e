/*
 * Maps the three data-binding layouts of the main control screen to their generated binding
 * classes, and translates between layout tags, layout resource IDs and binding variable IDs.
 * getDataBinder first turns a resource ID into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before constructing the matching
 * binding. getLayoutId and convertBrIdToString go the other way through the two inner lookup
 * classes, which Java loads on first use. Mappers from the library are added through
 * collectDependencies.
 */
package com.dorratix.ioscenter;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl;
import com.dorratix.ioscenter.databinding.FragmentMainControlBindingImpl;
import com.dorratix.ioscenter.databinding.FragmentMainControlV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTMAINCONTROL = 1;

  private static final int LAYOUT_FRAGMENTMAINCONTROLBACKUP = 2;

  private static final int LAYOUT_FRAGMENTMAINCONTROLV2 = 3;

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means
   * the layout is not one of these three.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorratix.ioscenter.R.layout.fragment_main_control, LAYOUT_FRAGMENTMAINCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorratix.ioscenter.R.layout.fragment_main_control_backup, LAYOUT_FRAGMENTMAINCONTROLBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorratix.ioscenter.R.layout.fragment_main_control_v2, LAYOUT_FRAGMENTMAINCONTROLV2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layout IDs not in the lookup fall through to the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMAINCONTROL: {
          // The root view must carry the tag layout/fragment_main_control_0; any other tag is
          // rejected with an exception rather than bound to the wrong layout.
          if ("layout/fragment_main_control_0".equals(tag)) {
            return new FragmentMainControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINCONTROLBACKUP: {
          if ("layout/fragment_main_control_backup_0".equals(tag)) {
            return new FragmentMainControlBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_control_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINCONTROLV2: {
          if ("layout/fragment_main_control_v2_0".equals(tag)) {
            return new FragmentMainControlV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_control_v2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is registered as a multi-root layout, so after the tag check this overload
      // returns null for every ID.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example the tag "layout/fragment_main_control_v2_0" yields
    // R.layout.fragment_main_control_v2; an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // IDs match the BR constants, so 1 gives "viewClick"; an ID with no entry gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper of the data-binding base adapters library so its bindings are found as well.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewClick");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_main_control_0", com.dorratix.ioscenter.R.layout.fragment_main_control);
      sKeys.put("layout/fragment_main_control_backup_0", com.dorratix.ioscenter.R.layout.fragment_main_control_backup);
      sKeys.put("layout/fragment_main_control_v2_0", com.dorratix.ioscenter.R.layout.fragment_main_control_v2);
    }
  }
}
