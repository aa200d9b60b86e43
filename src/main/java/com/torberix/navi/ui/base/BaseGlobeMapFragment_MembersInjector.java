/*
 * Fills a BaseGlobeMapFragment's androidInjector and viewModelFactory fields. Unlike the
 * BaseFragment injector, it writes the Android injector field on the fragment directly through its
 * own static setter rather than through a DaggerFragment helper. ChooseMapFragment_MembersInjector
 * calls both static setters, so changing their names or signatures breaks that class too.
 */
package com.torberix.navi.ui.base;

import androidx.databinding.ViewDataBinding;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseGlobeMapFragment_MembersInjector<V extends ViewDataBinding, VM extends BaseViewModel> implements MembersInjector<BaseGlobeMapFragment<V, VM>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<VM>> viewModelFactoryProvider;

  public BaseGlobeMapFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <V extends ViewDataBinding, VM extends BaseViewModel> MembersInjector<BaseGlobeMapFragment<V, VM>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    return new BaseGlobeMapFragment_MembersInjector<V, VM>(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseGlobeMapFragment<V, VM> instance) {
    // Uses the same order as the other injectors, Android injector first and then the factory.
    // Neither setter depends on the other.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field write, so androidInjector must be visible from this package. The generic
   * parameters only have to match the instance's own type arguments.
   */
  public static <V extends ViewDataBinding, VM extends BaseViewModel> void injectAndroidInjector(
      BaseGlobeMapFragment<V, VM> instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static <V extends ViewDataBinding, VM extends BaseViewModel> void injectViewModelFactory(
      BaseGlobeMapFragment<V, VM> instance, ViewModelFactory<VM> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
