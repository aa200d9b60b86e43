/*
 * Maps inflated layouts of this module to their binding classes. A layout resource id is first
 * turned into a small internal code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then
 * checked against the expected "layout/<name>_0" string before the matching binding is
 * constructed. getLayoutId runs the reverse path from tag to resource id, and convertBrIdToString
 * turns binding variable ids into names. Layouts not listed here yield null or 0, and
 * collectDependencies returns a further mapper alongside this one.
 */
package com.torberix.navi.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torberix.navi.ui.databinding.ActivityChooseMapBindingImpl;
import com.torberix.navi.ui.databinding.ActivityMainBindingImpl;
import com.torberix.navi.ui.databinding.FragmentChooseMapBindingImpl;
import com.torberix.navi.ui.databinding.FragmentGlobeBindingImpl;
import com.torberix.navi.ui.databinding.FragmentHelpBindingImpl;
import com.torberix.navi.ui.databinding.FragmentObservationsBindingImpl;
import com.torberix.navi.ui.databinding.FragmentOfflineMapsBindingImpl;
import com.torberix.navi.ui.databinding.FragmentSailingBindingImpl;
import com.torberix.navi.ui.databinding.FragmentSettingsBindingImpl;
import com.torberix.navi.ui.databinding.FragmentSidenaviBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only mean a
   * layout unknown to this mapper.
   */
  private static final int LAYOUT_ACTIVITYCHOOSEMAP = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_FRAGMENTCHOOSEMAP = 3;

  private static final int LAYOUT_FRAGMENTGLOBE = 4;

  private static final int LAYOUT_FRAGMENTHELP = 5;

  private static final int LAYOUT_FRAGMENTOBSERVATIONS = 6;

  private static final int LAYOUT_FRAGMENTOFFLINEMAPS = 7;

  private static final int LAYOUT_FRAGMENTSAILING = 8;

  private static final int LAYOUT_FRAGMENTSETTINGS = 9;

  private static final int LAYOUT_FRAGMENTSIDENAVI = 10;

  /**
   * Adding a layout needs a new code, an entry in this table, a case in getDataBinder and a tag
   * entry in InnerLayoutIdLookup, or the layout silently resolves to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_map, LAYOUT_ACTIVITYCHOOSEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_map, LAYOUT_FRAGMENTCHOOSEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_globe, LAYOUT_FRAGMENTGLOBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_observations, LAYOUT_FRAGMENTOBSERVATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_maps, LAYOUT_FRAGMENTOFFLINEMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sailing, LAYOUT_FRAGMENTSAILING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sidenavi, LAYOUT_FRAGMENTSIDENAVI);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_help resolves to 5 and reaches the fragment_help case, while an
    // id from another module resolves to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only a layout known to this mapper gets here, so a missing tag is treated as an error
      // rather than as a layout this mapper does not handle.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHOOSEMAP: {
          // The tag must match exactly, and a known layout id with any other tag throws instead of
          // returning null.
          if ("layout/activity_choose_map_0".equals(tag)) {
            return new ActivityChooseMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEMAP: {
          if ("layout/fragment_choose_map_0".equals(tag)) {
            return new FragmentChooseMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGLOBE: {
          if ("layout/fragment_globe_0".equals(tag)) {
            return new FragmentGlobeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_globe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOBSERVATIONS: {
          if ("layout/fragment_observations_0".equals(tag)) {
            return new FragmentObservationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_observations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINEMAPS: {
          if ("layout/fragment_offline_maps_0".equals(tag)) {
            return new FragmentOfflineMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAILING: {
          if ("layout/fragment_sailing_0".equals(tag)) {
            return new FragmentSailingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sailing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIDENAVI: {
          if ("layout/fragment_sidenavi_0".equals(tag)) {
            return new FragmentSidenaviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sidenavi is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids only, since every code from 1 to 10 either returns or throws
    // inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The switch below has no cases, so even a known layout id with a tagged first view ends in
    // null; only a null tag on that view throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int  localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the same "no such layout" answer a failed lookup gives below.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for a missing key, so any id other than 0 or 1 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding one new base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder checks, and values are R.layout ids, the reverse
     * of that check.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_choose_map_0", R.layout.activity_choose_map);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/fragment_choose_map_0", R.layout.fragment_choose_map);
      sKeys.put("layout/fragment_globe_0", R.layout.fragment_globe);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_observations_0", R.layout.fragment_observations);
      sKeys.put("layout/fragment_offline_maps_0", R.layout.fragment_offline_maps);
      sKeys.put("layout/fragment_sailing_0", R.layout.fragment_sailing);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sidenavi_0", R.layout.fragment_sidenavi);
    }
  }
}
