/*
 * Sets the two injected fields of an OfflineMapsFragment after construction. injectMembers takes
 * one value from each stored provider and passes it to the superclass helpers: the Android
 * injector through the DaggerFragment helper first, then the OfflineMapsViewModel factory through
 * the BaseFragment helper.
 */
package com.torberix.navi.ui.offlinemaps;

import com.torberix.navi.ui.base.BaseFragment_MembersInjector;
import com.torberix.navi.ui.base.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OfflineMapsFragment_MembersInjector implements MembersInjector<OfflineMapsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Queried once per injectMembers call; whether it returns a shared or a new factory is decided
   * by the provider's binding, not here.
   */
  private final Provider<ViewModelFactory<OfflineMapsViewModel>> viewModelFactoryProvider;

  public OfflineMapsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<OfflineMapsViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OfflineMapsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<OfflineMapsViewModel>> viewModelFactoryProvider) {
    return new OfflineMapsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OfflineMapsFragment instance) {
    // Set first, matching the order used for the other fragments.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
