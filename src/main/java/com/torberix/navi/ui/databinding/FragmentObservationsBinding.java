/*
 * Gives typed access to twenty-nine views of the fragment_observations layout plus one bindable
 * ObservationsViewModel. Most views come in twelve pairs whose names end in 1 and 2, each pair
 * holding the same view types. llContainer, progressBar, tvIndex2, tvIndexCorrection and
 * tvRouteResult stand alone. Instances come from the inflate overloads, which build the layout, or
 * from bind on an existing view, all keyed by R.layout.fragment_observations. setVm is abstract,
 * so a subclass decides how the model reaches the views, while getVm only reads mVm back.
 */
package com.torberix.navi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torberix.navi.ui.R;
import com.torberix.navi.ui.observations.ObservationsViewModel;

public abstract class FragmentObservationsBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, assigned once by the constructor in the same order as
   * its parameters.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * Fields ending in 1 and 2 pair up by name, for example scPositionActive1 with
   * scPositionActive2, so code handling one side usually has a twin for the other.
   */
  @NonNull
  public final RelativeLayout middayHemisphereContainer1;

  @NonNull
  public final RelativeLayout middayHemisphereContainer2;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The four radio buttons are exposed separately from the two RadioGroup fields, so callers can
   * read or set each button directly.
   */
  @NonNull
  public final RadioButton rbMiddayHemiNorth1;

  @NonNull
  public final RadioButton rbMiddayHemiNorth2;

  @NonNull
  public final RadioButton rbMiddayHemiSouth1;

  @NonNull
  public final RadioButton rbMiddayHemiSouth2;

  @NonNull
  public final RadioGroup rgMiddayHemisphereSegmentCtrl1;

  @NonNull
  public final RadioGroup rgMiddayHemisphereSegmentCtrl2;

  @NonNull
  public final RelativeLayout rlTitleActionCaller1;

  @NonNull
  public final RelativeLayout rlTitleActionCaller2;

  /**
   * Typed as android.widget.Switch, so the view that bind or inflate finds must be of that class
   * for the subclass's cast to succeed.
   */
  @NonNull
  public final Switch scPositionActive1;

  @NonNull
  public final Switch scPositionActive2;

  @NonNull
  public final TextView tvCircleOfPosition1;

  @NonNull
  public final TextView tvCircleOfPosition2;

  /**
   * tvIndex2 has no counterpart ending in 1; tvIndexCorrection and tvRouteResult are also single
   * views.
   */
  @NonNull
  public final TextView tvIndex2;

  @NonNull
  public final TextView tvIndexCorrection;

  @NonNull
  public final TextView tvPositionDate1;

  @NonNull
  public final TextView tvPositionDate2;

  @NonNull
  public final TextView tvRouteResult;

  @NonNull
  public final TextView tvSelectSextant1;

  @NonNull
  public final TextView tvSelectSextant2;

  @NonNull
  public final TextView tvSelectTime1;

  @NonNull
  public final TextView tvSelectTime2;

  @NonNull
  public final TextView tvSextant1;

  @NonNull
  public final TextView tvSextant2;

  @NonNull
  public final TextView tvValueIndexCorrection1;

  @NonNull
  public final TextView tvValueIndexCorrection2;

  @Bindable
  protected ObservationsViewModel mVm;

  protected FragmentObservationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, RelativeLayout middayHemisphereContainer1,
      RelativeLayout middayHemisphereContainer2, ProgressBar progressBar,
      RadioButton rbMiddayHemiNorth1, RadioButton rbMiddayHemiNorth2, RadioButton rbMiddayHemiSouth1,
      RadioButton rbMiddayHemiSouth2, RadioGroup rgMiddayHemisphereSegmentCtrl1,
      RadioGroup rgMiddayHemisphereSegmentCtrl2, RelativeLayout rlTitleActionCaller1,
      RelativeLayout rlTitleActionCaller2, Switch scPositionActive1, Switch scPositionActive2,
      TextView tvCircleOfPosition1, TextView tvCircleOfPosition2, TextView tvIndex2,
      TextView tvIndexCorrection, TextView tvPositionDate1, TextView tvPositionDate2,
      TextView tvRouteResult, TextView tvSelectSextant1, TextView tvSelectSextant2,
      TextView tvSelectTime1, TextView tvSelectTime2, TextView tvSextant1, TextView tvSextant2,
      TextView tvValueIndexCorrection1, TextView tvValueIndexCorrection2) {
    // The base class needs the component, root and observed-field count before any view field is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.middayHemisphereContainer1 = middayHemisphereContainer1;
    this.middayHemisphereContainer2 = middayHemisphereContainer2;
    this.progressBar = progressBar;
    this.rbMiddayHemiNorth1 = rbMiddayHemiNorth1;
    this.rbMiddayHemiNorth2 = rbMiddayHemiNorth2;
    this.rbMiddayHemiSouth1 = rbMiddayHemiSouth1;
    this.rbMiddayHemiSouth2 = rbMiddayHemiSouth2;
    this.rgMiddayHemisphereSegmentCtrl1 = rgMiddayHemisphereSegmentCtrl1;
    this.rgMiddayHemisphereSegmentCtrl2 = rgMiddayHemisphereSegmentCtrl2;
    this.rlTitleActionCaller1 = rlTitleActionCaller1;
    this.rlTitleActionCaller2 = rlTitleActionCaller2;
    this.scPositionActive1 = scPositionActive1;
    this.scPositionActive2 = scPositionActive2;
    this.tvCircleOfPosition1 = tvCircleOfPosition1;
    this.tvCircleOfPosition2 = tvCircleOfPosition2;
    this.tvIndex2 = tvIndex2;
    this.tvIndexCorrection = tvIndexCorrection;
    this.tvPositionDate1 = tvPositionDate1;
    this.tvPositionDate2 = tvPositionDate2;
    this.tvRouteResult = tvRouteResult;
    this.tvSelectSextant1 = tvSelectSextant1;
    this.tvSelectSextant2 = tvSelectSextant2;
    this.tvSelectTime1 = tvSelectTime1;
    this.tvSelectTime2 = tvSelectTime2;
    this.tvSextant1 = tvSextant1;
    this.tvSextant2 = tvSextant2;
    this.tvValueIndexCorrection1 = tvValueIndexCorrection1;
    this.tvValueIndexCorrection2 = tvValueIndexCorrection2;
  }

  /**
   * A subclass must store the model in mVm and schedule whatever view refresh it needs.
   */
  public abstract void setVm(@Nullable ObservationsViewModel vm);

  @Nullable
  public ObservationsViewModel getVm() {
    // Returns null before setVm has run or after setVm(null).
    return mVm;
  }

  @NonNull
  public static FragmentObservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with attachToRoot false the root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds R.layout.fragment_observations and returns the binding typed as this
    // class.
    return ViewDataBinding.<FragmentObservationsBinding>inflateInternal(inflater,
        R.layout.fragment_observations, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentObservationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must place binding.getRoot() into a
    // container.
    return ViewDataBinding.<FragmentObservationsBinding>inflateInternal(inflater, R.layout.fragment_observations, null, false, component);
  }

  public static FragmentObservationsBinding bind(@NonNull View view) {
    // Wraps a view already built from fragment_observations, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentObservationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (FragmentObservationsBinding)bind(component, view, R.layout.fragment_observations);
  }
}
