/*
 * Sets the four injected fields of a MainActivity. injectMembers draws one value from each
 * provider and assigns them in a fixed order: the Android injector through the
 * DaggerAppCompatActivity helper, the error handler and toast manager through the BaseActivity
 * helpers, and last the view model factory. That last field is written by this class's own static
 * setter directly into the activity rather than through a base helper.
 */
package com.torberix.navi.ui.main;

import com.torberix.navi.domain.util.ErrorHandler;
import com.torberix.navi.domain.util.ToastManager;
import com.torberix.navi.ui.base.BaseActivity_MembersInjector;
import com.torberix.navi.ui.base.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ToastManager> toastManagerProvider;

  private final Provider<ViewModelFactory<MainViewModel>> viewModelFactoryProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<ToastManager> toastManagerProvider,
      Provider<ViewModelFactory<MainViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<ToastManager> toastManagerProvider,
      Provider<ViewModelFactory<MainViewModel>> viewModelFactoryProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, errorHandlerProvider, toastManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The error handler and toast manager go through BaseActivity helpers, so these fields are set
    // at the base-class level.
    BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseActivity_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, which needs viewModelFactory to be visible from this package; a
   * null instance throws NullPointerException, and a null factory is stored as is.
   */
  public static void injectViewModelFactory(MainActivity instance,
      ViewModelFactory<MainViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
