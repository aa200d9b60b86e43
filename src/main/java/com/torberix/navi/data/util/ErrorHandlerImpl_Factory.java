/*
 * Supplies ErrorHandlerImpl objects to Dagger. Its one ToastManager dependency comes from a stored
 * provider on each get() call. create() and the constructor only wrap that provider, and
 * newInstance builds from a ToastManager that is already resolved.
 */
package com.torberix.navi.data.util;

import com.torberix.navi.domain.util.ToastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorHandlerImpl_Factory implements Factory<ErrorHandlerImpl> {
  private final Provider<ToastManager> toastManagerProvider;

  public ErrorHandlerImpl_Factory(Provider<ToastManager> toastManagerProvider) {
    this.toastManagerProvider = toastManagerProvider;
  }

  @Override
  public ErrorHandlerImpl get() {
    return newInstance(toastManagerProvider.get());
  }

  public static ErrorHandlerImpl_Factory create(Provider<ToastManager> toastManagerProvider) {
    return new ErrorHandlerImpl_Factory(toastManagerProvider);
  }

  public static ErrorHandlerImpl newInstance(ToastManager toastManager) {
    return new ErrorHandlerImpl(toastManager);
  }
}
