/*
 * Base type for the settings screen's binding, holding fifteen view references and the settings
 * view model. Code outside it reaches the views through the public final fields, which are
 * assigned once in the constructor. The concrete subclass supplies setVm and decides what a new
 * model does to the views. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_settings. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.torberix.navi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torberix.navi.ui.R;
import com.torberix.navi.ui.settings.SettingsViewModel;

/**
 * Binding for the settings layout: testing mode, approximate latitude, eye level, sun limb and the sextant.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * All fifteen view fields are final and set once in the constructor. The subclass must pass its
   * views in exactly the parameter order below, or a view lands in the wrong field or fails its
   * cast.
   */
  @NonNull
  public final RadioButton rbApproximateLatitudeN;

  @NonNull
  public final RadioButton rbApproximateLatitudeS;

  @NonNull
  public final RadioButton rbAstroBodyEdgeLower;

  @NonNull
  public final RadioButton rbAstroBodyEdgeUpper;

  @NonNull
  public final RadioButton rbMetallicSextantIndexCorrectionMinus;

  @NonNull
  public final RadioButton rbMetallicSextantIndexCorrectionPlus;

  @NonNull
  public final RadioGroup rgApproximateLatitude;

  @NonNull
  public final RadioGroup rgAstroBodyEdge;

  @NonNull
  public final RadioGroup rgMetallicSextantIndexCorrectionSign;

  @NonNull
  public final SwitchCompat scSextantType;

  @NonNull
  public final SwitchCompat scTestingMode;

  @NonNull
  public final TextView tvAstroBodyLimb;

  @NonNull
  public final TextView tvLatitudeValue;

  @NonNull
  public final TextView tvObsHeightValue;

  @NonNull
  public final TextView tvSextantIndexCorrectionValue;

  @Bindable
  protected SettingsViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass listens to. It is handed to
   * the superclass, which sizes its listener storage from it.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbApproximateLatitudeN, RadioButton rbApproximateLatitudeS,
      RadioButton rbAstroBodyEdgeLower, RadioButton rbAstroBodyEdgeUpper,
      RadioButton rbMetallicSextantIndexCorrectionMinus,
      RadioButton rbMetallicSextantIndexCorrectionPlus, RadioGroup rgApproximateLatitude,
      RadioGroup rgAstroBodyEdge, RadioGroup rgMetallicSextantIndexCorrectionSign,
      SwitchCompat scSextantType, SwitchCompat scTestingMode, TextView tvAstroBodyLimb,
      TextView tvLatitudeValue, TextView tvObsHeightValue, TextView tvSextantIndexCorrectionValue) {
    // The superclass constructor must run before the fields are assigned, as Java requires, so the
    // view references are only set afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.rbApproximateLatitudeN = rbApproximateLatitudeN;
    this.rbApproximateLatitudeS = rbApproximateLatitudeS;
    this.rbAstroBodyEdgeLower = rbAstroBodyEdgeLower;
    this.rbAstroBodyEdgeUpper = rbAstroBodyEdgeUpper;
    this.rbMetallicSextantIndexCorrectionMinus = rbMetallicSextantIndexCorrectionMinus;
    this.rbMetallicSextantIndexCorrectionPlus = rbMetallicSextantIndexCorrectionPlus;
    this.rgApproximateLatitude = rgApproximateLatitude;
    this.rgAstroBodyEdge = rgAstroBodyEdge;
    this.rgMetallicSextantIndexCorrectionSign = rgMetallicSextantIndexCorrectionSign;
    this.scSextantType = scSextantType;
    this.scTestingMode = scTestingMode;
    this.tvAstroBodyLimb = tvAstroBodyLimb;
    this.tvLatitudeValue = tvLatitudeValue;
    this.tvObsHeightValue = tvObsHeightValue;
    this.tvSextantIndexCorrectionValue = tvSextantIndexCorrectionValue;
  }

  /**
   * Abstract so that the concrete binding of the layout chooses whether storing a new model also
   * schedules a rebind.
   */
  public abstract void setVm(@Nullable SettingsViewModel vm);

  @Nullable
  public SettingsViewModel getVm() {
    // This is null until setVm has been called, or after it was called with null.
    return mVm;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach produce a detached hierarchy.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // view must be the root of a fragment_settings hierarchy, because the lookup goes by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for R.layout.fragment_settings is of this type.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
