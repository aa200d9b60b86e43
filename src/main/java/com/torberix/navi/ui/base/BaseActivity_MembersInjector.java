/*
 * Fills the injectable fields of a BaseActivity from three providers: the Android injector, an
 * ErrorHandler and a ToastManager. injectMembers queries each provider once per call, so whether
 * instances are shared depends on how those providers are scoped. The static setters are also
 * called directly by subclass injectors such as ChooseMapActivity_MembersInjector, which do not
 * delegate to this class.
 */
package com.torberix.navi.ui.base;

import com.torberix.navi.domain.util.ErrorHandler;
import com.torberix.navi.domain.util.ToastManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ToastManager> toastManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ToastManager> toastManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.toastManagerProvider = toastManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ToastManager> toastManagerProvider) {
    return new BaseActivity_MembersInjector(androidInjectorProvider, errorHandlerProvider, toastManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The Android injector is set through the DaggerAppCompatActivity helper because that field
    // belongs to the superclass. The two fields of this class follow in declaration order.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
  }

  /**
   * Writes the field directly, so errorHandler cannot be private in BaseActivity. A null argument
   * is stored without a check.
   */
  public static void injectErrorHandler(BaseActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectToastManager(BaseActivity instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
