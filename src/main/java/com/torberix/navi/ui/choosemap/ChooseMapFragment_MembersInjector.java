/*
 * Fills a ChooseMapFragment's inherited Android injector and its ViewModelFactory for
 * ChooseMapViewModel. Both fields are set through BaseGlobeMapFragment's static setters, so
 * injectMembers only forwards each provider's value and this class declares no setter of its own.
 */
package com.torberix.navi.ui.choosemap;

import com.torberix.navi.ui.base.BaseGlobeMapFragment_MembersInjector;
import com.torberix.navi.ui.base.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChooseMapFragment_MembersInjector implements MembersInjector<ChooseMapFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<ChooseMapViewModel>> viewModelFactoryProvider;

  public ChooseMapFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<ChooseMapViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChooseMapFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<ChooseMapViewModel>> viewModelFactoryProvider) {
    return new ChooseMapFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChooseMapFragment instance) {
    // Passing a ChooseMapFragment to the generic setters fixes VM for that call, so the factory
    // provider's type argument, ChooseMapViewModel, must match the fragment's view model type or
    // the call does not compile.
    BaseGlobeMapFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseGlobeMapFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
