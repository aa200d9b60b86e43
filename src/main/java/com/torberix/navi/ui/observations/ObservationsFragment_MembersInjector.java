/*
 * Sets the two injected fields of an ObservationsFragment once it has been constructed.
 * injectMembers draws one value from each stored provider and hands it to the superclass helpers:
 * first the Android injector through the DaggerFragment helper, then the ObservationsViewModel
 * factory through the BaseFragment helper.
 */
package com.torberix.navi.ui.observations;

import com.torberix.navi.ui.base.BaseFragment_MembersInjector;
import com.torberix.navi.ui.base.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ObservationsFragment_MembersInjector implements MembersInjector<ObservationsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Typed to ObservationsViewModel, yet passed to the same BaseFragment helper that the other
   * fragments use.
   */
  private final Provider<ViewModelFactory<ObservationsViewModel>> viewModelFactoryProvider;

  public ObservationsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<ObservationsViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ObservationsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<ObservationsViewModel>> viewModelFactoryProvider) {
    return new ObservationsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ObservationsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The providers are queried on every call, so injecting the same fragment twice overwrites
    // both fields.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
