/*
 * Declares the main activity binding: five final view fields set once in the constructor, the
 * bindable vm slot, and static entry points that inflate the activity_main layout or attach to a
 * view already inflated from it. Each short overload fills in the library's default component and
 * delegates to a deprecated overload that takes the component. setVm is left to the concrete
 * class, which also decides how a new model reaches the views.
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

import com.torberix.navi.ui.R;
import com.torberix.navi.ui.main.MainViewModel;

/**
 * Binding for the main activity layout: the globe, side-menu and page containers.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGlobeFragmentContainer;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final View menuBackgroundLayer;

  @NonNull
  public final FrameLayout pageOverlayContainer;

  @NonNull
  public final FrameLayout sidenaviFragmentContainer;

  /**
   * Exposed to the layout as the vm variable; it stays null until setVm is called, so getVm can
   * return null.
   */
  @Bindable
  protected MainViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The five views are
   * stored exactly as passed and never reassigned.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGlobeFragmentContainer, RelativeLayout mainContainer, View menuBackgroundLayer,
      FrameLayout pageOverlayContainer, FrameLayout sidenaviFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGlobeFragmentContainer = flGlobeFragmentContainer;
    this.mainContainer = mainContainer;
    this.menuBackgroundLayer = menuBackgroundLayer;
    this.pageOverlayContainer = pageOverlayContainer;
    this.sidenaviFragmentContainer = sidenaviFragmentContainer;
  }

  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.activity_main and returns the binding class registered for
    // that layout.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_main. The library's result is cast to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
