/*
 * Declares the help page binding: one final web-view field, the bindable vm slot and static
 * methods that inflate the fragment_help layout or bind to a view already inflated from it. The
 * short overloads use the library's default component and delegate to deprecated overloads that
 * take the component. The concrete subclass provides setVm.
 */
package com.torberix.navi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torberix.navi.ui.R;
import com.torberix.navi.ui.help.HelpViewModel;

/**
 * Binding for the help page layout; it holds the web view that shows the help text.
 */
public abstract class FragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final WebView wvHelp;

  /**
   * Exposed to the layout as the vm variable; it is null until setVm runs.
   */
  @Bindable
  protected HelpViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; wvHelp is stored as
   * passed and never changes.
   */
  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvHelp = wvHelp;
  }

  public abstract void setVm(@Nullable HelpViewModel vm);

  @Nullable
  public HelpViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the inflated page to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates fragment_help with no parent, so the caller must attach the root view.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, null, false, component);
  }

  public static FragmentHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_help; the library's result is cast to this type.
    return (FragmentHelpBinding)bind(component, view, R.layout.fragment_help);
  }
}
