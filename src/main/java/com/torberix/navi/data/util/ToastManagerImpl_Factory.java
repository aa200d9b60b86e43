/*
 * Supplies ToastManagerImpl objects from a Context provider. Every get() asks the provider for a
 * Context and passes it to newInstance, which calls the constructor, so each call builds a new
 * ToastManagerImpl.
 */
package com.torberix.navi.data.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToastManagerImpl_Factory implements Factory<ToastManagerImpl> {
  private final Provider<Context> contextProvider;

  public ToastManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ToastManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new ToastManagerImpl_Factory(contextProvider);
  }

  public static ToastManagerImpl newInstance(Context context) {
    return new ToastManagerImpl(context);
  }
}
