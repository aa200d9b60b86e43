/*
 * Gives typed access to sixteen views of the fragment_globe layout, two FrameLayouts, four
 * RelativeLayouts and ten TextViews, plus one bindable GlobeViewModel. Instances come from the
 * inflate overloads or from bind on an existing view, all keyed by R.layout.fragment_globe.
 * FragmentGlobeBindingImpl implements setVm and fills the view fields from its bindings array. It
 * also toggles the visibility of relativeLayout, tvObservationsResult and tvTotalSailedInfo from
 * the model's testing-mode LiveData.
 */
package com.torberix.navi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torberix.navi.ui.R;
import com.torberix.navi.ui.globe.GlobeViewModel;

public abstract class FragmentGlobeBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null. FragmentGlobeBindingImpl supplies them by array slot,
   * for example llContainer from slot 0, which is the root view.
   */
  @NonNull
  public final FrameLayout flGlobeContainer;

  @NonNull
  public final FrameLayout flMeasuringPane;

  @NonNull
  public final RelativeLayout llContainer;

  /**
   * relativeLayout, tvObservationsResult and tvTotalSailedInfo are the three views whose
   * visibility FragmentGlobeBindingImpl changes; the rest are only exposed for callers.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlMeasureScaling;

  @NonNull
  public final RelativeLayout rlMeasuring;

  @NonNull
  public final TextView tvEastObservation;

  @NonNull
  public final TextView tvImpossibleTimes;

  @NonNull
  public final TextView tvMeasureCourse;

  @NonNull
  public final TextView tvMeasureCourseLabel;

  @NonNull
  public final TextView tvMeasureDistance;

  @NonNull
  public final TextView tvMeasureScaling;

  @NonNull
  public final TextView tvObservationsResult;

  @NonNull
  public final TextView tvTestMode;

  @NonNull
  public final TextView tvTotalSailedInfo;

  @NonNull
  public final TextView tvWestObservation;

  /**
   * Written by FragmentGlobeBindingImpl.setVm, which also marks the binding dirty; it stays null
   * until then.
   */
  @Bindable
  protected GlobeViewModel mVm;

  protected FragmentGlobeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGlobeContainer, FrameLayout flMeasuringPane, RelativeLayout llContainer,
      RelativeLayout relativeLayout, RelativeLayout rlMeasureScaling, RelativeLayout rlMeasuring,
      TextView tvEastObservation, TextView tvImpossibleTimes, TextView tvMeasureCourse,
      TextView tvMeasureCourseLabel, TextView tvMeasureDistance, TextView tvMeasureScaling,
      TextView tvObservationsResult, TextView tvTestMode, TextView tvTotalSailedInfo,
      TextView tvWestObservation) {
    // FragmentGlobeBindingImpl passes 1 here, one observed field for the isTestingMode LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.flGlobeContainer = flGlobeContainer;
    this.flMeasuringPane = flMeasuringPane;
    this.llContainer = llContainer;
    this.relativeLayout = relativeLayout;
    this.rlMeasureScaling = rlMeasureScaling;
    this.rlMeasuring = rlMeasuring;
    this.tvEastObservation = tvEastObservation;
    this.tvImpossibleTimes = tvImpossibleTimes;
    this.tvMeasureCourse = tvMeasureCourse;
    this.tvMeasureCourseLabel = tvMeasureCourseLabel;
    this.tvMeasureDistance = tvMeasureDistance;
    this.tvMeasureScaling = tvMeasureScaling;
    this.tvObservationsResult = tvObservationsResult;
    this.tvTestMode = tvTestMode;
    this.tvTotalSailedInfo = tvTotalSailedInfo;
    this.tvWestObservation = tvWestObservation;
  }

  /**
   * FragmentGlobeBindingImpl stores the model, sets dirty bit 0x2, notifies the vm property and
   * requests a rebind.
   */
  public abstract void setVm(@Nullable GlobeViewModel vm);

  @Nullable
  public GlobeViewModel getVm() {
    // Returns null before setVm is called or after setVm(null).
    return mVm;
  }

  @NonNull
  public static FragmentGlobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot false the root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds R.layout.fragment_globe and returns the binding typed as this class.
    return ViewDataBinding.<FragmentGlobeBinding>inflateInternal(inflater, R.layout.fragment_globe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGlobeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back without a parent, so the caller must add binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentGlobeBinding>inflateInternal(inflater, R.layout.fragment_globe, null, false, component);
  }

  public static FragmentGlobeBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view that already came from fragment_globe.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGlobeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the layout id, so it is cast here.
    return (FragmentGlobeBinding)bind(component, view, R.layout.fragment_globe);
  }
}
