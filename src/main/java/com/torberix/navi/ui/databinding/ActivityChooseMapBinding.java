/*
 * Holds typed references to three views of the activity_choose_map layout and one bindable
 * ActivityViewModel. Callers get an instance from an inflate overload, which builds the layout, or
 * from bind, which wraps a view already built from it. Every path ends in a ViewDataBinding helper
 * keyed by R.layout.activity_choose_map. setVm is abstract, so a subclass stores mVm and drives
 * any view updates, while getVm only reads the field back.
 */
package com.torberix.navi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torberix.navi.ui.R;
import com.torberix.navi.ui.choosemap.ActivityViewModel;

public abstract class ActivityChooseMapBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor, so they keep pointing at the
   * views found when the binding was built.
   */
  @NonNull
  public final FrameLayout flChooseMapContainer;

  @NonNull
  public final FragmentContainerView flMapContainer;

  @NonNull
  public final RelativeLayout llContainer;

  @Bindable
  protected ActivityViewModel mVm;

  protected ActivityChooseMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChooseMapContainer, FragmentContainerView flMapContainer,
      RelativeLayout llContainer) {
    // The base class must get the component, the root and the count of observed fields before the
    // view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.flChooseMapContainer = flChooseMapContainer;
    this.flMapContainer = flMapContainer;
    this.llContainer = llContainer;
  }

  public abstract void setVm(@Nullable ActivityViewModel vm);

  @Nullable
  public ActivityViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseMapBinding>inflateInternal(inflater,
        R.layout.activity_choose_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and unattached, like the four-argument overload called with
    // a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseMapBinding>inflateInternal(inflater, R.layout.activity_choose_map, null, false, component);
  }

  public static ActivityChooseMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (ActivityChooseMapBinding)bind(component, view, R.layout.activity_choose_map);
  }
}
