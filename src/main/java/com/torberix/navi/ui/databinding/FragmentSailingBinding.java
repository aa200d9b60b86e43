/*
 * Declares the sailing page binding: eighteen final view fields assigned once in the constructor,
 * the bindable vm slot, and static methods that inflate fragment_sailing or bind to a view already
 * inflated from it. Each short overload fills in the library's default component and delegates to
 * a deprecated overload that takes a component and passes the layout id to the library. setVm is
 * abstract, so the concrete class decides what storing a new model does.
 */
package com.torberix.navi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torberix.navi.ui.R;
import com.torberix.navi.ui.sailing.SailingViewModel;

/**
 * Binding for the sailing layout: the mode toggle, the dead-reckoning panel and the pretending-distance panel.
 */
public abstract class FragmentSailingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDRAddSpeedEvent;

  @NonNull
  public final Button btnPdAccept;

  /**
   * This and btnSpecify are radio buttons, with tgMode declared as a RadioGroup.
   */
  @NonNull
  public final RadioButton btnReckoning;

  @NonNull
  public final RadioButton btnSpecify;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final LinearLayout deadReckoningContainer;

  @NonNull
  public final LinearLayout pretendingDistanceContainer;

  /**
   * A RecyclerView that displays nothing until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView rvSpeedItemsList;

  @NonNull
  public final RadioGroup tgMode;

  @NonNull
  public final TextView tvDRCourseValue;

  @NonNull
  public final TextView tvDRSeaCourseValue;

  @NonNull
  public final TextView tvDRSeaSpeedValue;

  @NonNull
  public final TextView tvDRSpeedValue;

  @NonNull
  public final TextView tvDRnoContent;

  @NonNull
  public final TextView tvNoContent;

  @NonNull
  public final TextView tvPDCourseValue;

  @NonNull
  public final TextView tvPDDistanceValue;

  @NonNull
  public final TextView tvPDnoContent;

  /**
   * Exposed to the layout as the vm variable; getVm returns null until setVm runs.
   */
  @Bindable
  protected SailingViewModel mVm;

  /**
   * The view parameters come in the fields' alphabetical order, with uppercase before lowercase,
   * so tvDRSpeedValue precedes tvDRnoContent. A subclass must pass its views in this exact order,
   * and several TextView parameters sit side by side, so a swap still compiles but puts views in
   * the wrong fields.
   */
  protected FragmentSailingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDRAddSpeedEvent, Button btnPdAccept, RadioButton btnReckoning,
      RadioButton btnSpecify, ConstraintLayout clContentContainer,
      LinearLayout deadReckoningContainer, LinearLayout pretendingDistanceContainer,
      RecyclerView rvSpeedItemsList, RadioGroup tgMode, TextView tvDRCourseValue,
      TextView tvDRSeaCourseValue, TextView tvDRSeaSpeedValue, TextView tvDRSpeedValue,
      TextView tvDRnoContent, TextView tvNoContent, TextView tvPDCourseValue,
      TextView tvPDDistanceValue, TextView tvPDnoContent) {
    // _localFieldCount is the number of observable fields the subclass tracks. It goes to the
    // library before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDRAddSpeedEvent = btnDRAddSpeedEvent;
    this.btnPdAccept = btnPdAccept;
    this.btnReckoning = btnReckoning;
    this.btnSpecify = btnSpecify;
    this.clContentContainer = clContentContainer;
    this.deadReckoningContainer = deadReckoningContainer;
    this.pretendingDistanceContainer = pretendingDistanceContainer;
    this.rvSpeedItemsList = rvSpeedItemsList;
    this.tgMode = tgMode;
    this.tvDRCourseValue = tvDRCourseValue;
    this.tvDRSeaCourseValue = tvDRSeaCourseValue;
    this.tvDRSeaSpeedValue = tvDRSeaSpeedValue;
    this.tvDRSpeedValue = tvDRSpeedValue;
    this.tvDRnoContent = tvDRnoContent;
    this.tvNoContent = tvNoContent;
    this.tvPDCourseValue = tvPDCourseValue;
    this.tvPDDistanceValue = tvPDDistanceValue;
    this.tvPDnoContent = tvPDnoContent;
  }

  public abstract void setVm(@Nullable SailingViewModel vm);

  @Nullable
  public SailingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSailingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the inflated page to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSailingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.fragment_sailing and returns the binding class registered for
    // that layout.
    return ViewDataBinding.<FragmentSailingBinding>inflateInternal(inflater, R.layout.fragment_sailing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSailingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSailingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentSailingBinding>inflateInternal(inflater, R.layout.fragment_sailing, null, false, component);
  }

  public static FragmentSailingBinding bind(@NonNull View view) {
    // Uses the library's default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSailingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_sailing; the library's result is cast to this type.
    return (FragmentSailingBinding)bind(component, view, R.layout.fragment_sailing);
  }
}
