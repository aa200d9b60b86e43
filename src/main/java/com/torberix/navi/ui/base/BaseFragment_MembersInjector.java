/*
 * Fills a BaseFragment's Android injector and its ViewModelFactory for the fragment's view model
 * type VM. The class is generic over the binding and view model types, so this one class serves
 * every BaseFragment parameterisation. create and the constructor only store the providers, and
 * nothing is read from them until injectMembers runs.
 */
package com.torberix.navi.ui.base;

import androidx.databinding.ViewDataBinding;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<V extends ViewDataBinding, VM extends BaseViewModel> implements MembersInjector<BaseFragment<V, VM>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<VM>> viewModelFactoryProvider;

  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <V extends ViewDataBinding, VM extends BaseViewModel> MembersInjector<BaseFragment<V, VM>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector<V, VM>(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment<V, VM> instance) {
    // The Android injector goes through DaggerFragment's own helper because that field lives on
    // the DaggerFragment superclass. The factory is then set by this class's setter.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so subclass injectors can set the inherited field without holding a provider. The
   * shared type argument VM ties the factory to the fragment's view model type.
   */
  public static <V extends ViewDataBinding, VM extends BaseViewModel> void injectViewModelFactory(
      BaseFragment<V, VM> instance, ViewModelFactory<VM> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
