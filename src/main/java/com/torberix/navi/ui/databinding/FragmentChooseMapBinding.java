/*
 * Exposes the five named views of the fragment_choose_map layout, among them two buttons and a
 * ChooseMapSelectionAreaLayout, along with one bindable ChooseMapViewModel. Instances come from
 * the inflate overloads, which build the layout, or from bind on an existing view. All of these
 * end in ViewDataBinding helpers keyed by R.layout.fragment_choose_map. The abstract setVm leaves
 * storing the model and refreshing views to a subclass, and getVm returns whatever was last
 * stored.
 */
package com.torberix.navi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torberix.navi.ui.R;
import com.torberix.navi.ui.choosemap.ChooseMapSelectionAreaLayout;
import com.torberix.navi.ui.choosemap.ChooseMapViewModel;

public abstract class FragmentChooseMapBinding extends ViewDataBinding {
  /**
   * The view references are final and set once by the constructor in parameter order.
   */
  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bSave;

  @NonNull
  public final FrameLayout flChooseMapContainer;

  @NonNull
  public final LinearLayout llButtonsContainer;

  /**
   * Typed as ChooseMapSelectionAreaLayout rather than a framework view, so callers reach its own
   * methods without casting.
   */
  @NonNull
  public final ChooseMapSelectionAreaLayout prlSelectionArea;

  @Bindable
  protected ChooseMapViewModel mVm;

  protected FragmentChooseMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bCancel, Button bSave, FrameLayout flChooseMapContainer,
      LinearLayout llButtonsContainer, ChooseMapSelectionAreaLayout prlSelectionArea) {
    // The base class takes the component, root and observed-field count first; only then are the
    // view fields stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bCancel = bCancel;
    this.bSave = bSave;
    this.flChooseMapContainer = flChooseMapContainer;
    this.llButtonsContainer = llButtonsContainer;
    this.prlSelectionArea = prlSelectionArea;
  }

  public abstract void setVm(@Nullable ChooseMapViewModel vm);

  @Nullable
  public ChooseMapViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseMapBinding>inflateInternal(inflater,
        R.layout.fragment_choose_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned root view has no parent yet.
    return ViewDataBinding.<FragmentChooseMapBinding>inflateInternal(inflater, R.layout.fragment_choose_map, null, false, component);
  }

  public static FragmentChooseMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the plain ViewDataBinding that the base bind returns for R.layout.fragment_choose_map.
    return (FragmentChooseMapBinding)bind(component, view, R.layout.fragment_choose_map);
  }
}
