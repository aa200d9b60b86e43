/*
 * Declares the binding for the side navigation layout. It holds that layout's nine views as final
 * fields, the Flow helper, six ImageViews and two LinearLayouts, plus a bindable view model, and
 * offers static inflate and bind entry points. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_sidenavi. Both bind overloads end in the base class bind for that same layout.
 * The overloads without a component argument pass DataBindingUtil's default component, and the
 * overloads that take one are deprecated. A subclass supplies setVm.
 */
package com.torberix.navi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torberix.navi.ui.R;
import com.torberix.navi.ui.sidenavi.SidenaviViewModel;

public abstract class FragmentSidenaviBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView ivDownloadMaps;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivObservations;

  @NonNull
  public final ImageView ivSailing;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  /**
   * Protected so that a subclass's setVm can assign it. It stays null until set, and getVm returns
   * it unchanged.
   */
  @Bindable
  protected SidenaviViewModel mVm;

  protected FragmentSidenaviBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flow, ImageView ivDistance, ImageView ivDownloadMaps, ImageView ivHelp,
      ImageView ivObservations, ImageView ivSailing, ImageView ivSettings, LinearLayout ll1,
      LinearLayout ll2) {
    // The local field count sizes the base class's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.ivDistance = ivDistance;
    this.ivDownloadMaps = ivDownloadMaps;
    this.ivHelp = ivHelp;
    this.ivObservations = ivObservations;
    this.ivSailing = ivSailing;
    this.ivSettings = ivSettings;
    this.ll1 = ll1;
    this.ll2 = ll2;
  }

  /**
   * Each subclass decides whether storing the model also triggers a rebind.
   */
  public abstract void setVm(@Nullable SidenaviViewModel vm);

  @Nullable
  public SidenaviViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSidenaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Prefer this form, since the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSidenaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSidenaviBinding>inflateInternal(inflater, R.layout.fragment_sidenavi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSidenaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSidenaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the inflated view is not added to any parent.
    return ViewDataBinding.<FragmentSidenaviBinding>inflateInternal(inflater, R.layout.fragment_sidenavi, null, false, component);
  }

  @NonNull
  public static FragmentSidenaviBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSidenaviBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the fragment_sidenavi layout. The cast assumes the view was
    // inflated from that layout.
    return (FragmentSidenaviBinding)bind(component, view, R.layout.fragment_sidenavi);
  }
}
