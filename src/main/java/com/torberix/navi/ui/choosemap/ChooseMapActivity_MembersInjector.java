/*
 * Fills a ChooseMapActivity with the three fields it inherits through BaseActivity and
 * DaggerAppCompatActivity, plus its own ViewModelFactory for ActivityViewModel. It keeps its own
 * providers for the inherited fields instead of wrapping a BaseActivity_MembersInjector, and
 * reuses only that class's static setters. Adding an injected field to BaseActivity therefore
 * means changing this injector as well.
 */
package com.torberix.navi.ui.choosemap;

import com.torberix.navi.domain.util.ErrorHandler;
import com.torberix.navi.domain.util.ToastManager;
import com.torberix.navi.ui.base.BaseActivity_MembersInjector;
import com.torberix.navi.ui.base.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ChooseMapActivity_MembersInjector implements MembersInjector<ChooseMapActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ToastManager> toastManagerProvider;

  private final Provider<ViewModelFactory<ActivityViewModel>> viewModelFactoryProvider;

  public ChooseMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<ViewModelFactory<ActivityViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChooseMapActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<ViewModelFactory<ActivityViewModel>> viewModelFactoryProvider) {
    return new ChooseMapActivity_MembersInjector(androidInjectorProvider, errorHandlerProvider, toastManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChooseMapActivity instance) {
    // Inherited fields are written first, in the same order BaseActivity_MembersInjector uses, and
    // the activity's own factory last. Each provider's get is called exactly once per injection.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseActivity_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field write, so viewModelFactory must be visible from this package. The type argument
   * ties this factory to ActivityViewModel.
   */
  public static void injectViewModelFactory(ChooseMapActivity instance,
      ViewModelFactory<ActivityViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
