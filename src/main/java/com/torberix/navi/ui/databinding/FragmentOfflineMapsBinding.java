/*
 * Declares the offline-maps binding: four final view fields set once in the constructor, the
 * bindable vm slot, and static methods that inflate fragment_offline_maps or bind to a view
 * already inflated from it. Each short overload supplies the library's default component and calls
 * a deprecated overload that takes the component, which passes the layout id to the library. The
 * concrete subclass implements setVm.
 */
package com.torberix.navi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torberix.navi.ui.R;
import com.torberix.navi.ui.offlinemaps.OfflineMapsViewModel;

/**
 * Binding for the offline-maps layout: the frames switch, the map list and its two buttons.
 */
public abstract class FragmentOfflineMapsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDeleteMaps;

  @NonNull
  public final Button btnDownloadMap;

  @NonNull
  public final RecyclerView rvMapItems;

  /**
   * This is an AppCompat switch, so the subclass must cast its slot to SwitchCompat and not to the
   * framework Switch.
   */
  @NonNull
  public final SwitchCompat scShowFrames;

  /**
   * Exposed to the layout as the vm variable; getVm returns null until setVm is called.
   */
  @Bindable
  protected OfflineMapsViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive in
   * the fields' alphabetical order and are stored as passed.
   */
  protected FragmentOfflineMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeleteMaps, Button btnDownloadMap, RecyclerView rvMapItems,
      SwitchCompat scShowFrames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteMaps = btnDeleteMaps;
    this.btnDownloadMap = btnDownloadMap;
    this.rvMapItems = rvMapItems;
    this.scShowFrames = scShowFrames;
  }

  public abstract void setVm(@Nullable OfflineMapsViewModel vm);

  @Nullable
  public OfflineMapsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentOfflineMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.fragment_offline_maps and returns the binding class registered
    // for it.
    return ViewDataBinding.<FragmentOfflineMapsBinding>inflateInternal(inflater, R.layout.fragment_offline_maps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfflineMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentOfflineMapsBinding>inflateInternal(inflater, R.layout.fragment_offline_maps, null, false, component);
  }

  public static FragmentOfflineMapsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfflineMapsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_offline_maps; the library's result is cast to this
    // type.
    return (FragmentOfflineMapsBinding)bind(component, view, R.layout.fragment_offline_maps);
  }
}
