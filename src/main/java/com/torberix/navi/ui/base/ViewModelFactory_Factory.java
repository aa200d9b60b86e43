/*
 * Builds a ViewModelFactory that wraps a Provider of the view model type R. Both get and
 * newInstance construct a new ViewModelFactory around the given provider on each call, while
 * create only captures the provider for later use.
 */
package com.torberix.navi.ui.base;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory_Factory<R> implements Factory<ViewModelFactory<R>> {
  private final Provider<R> viewModelProvider;

  public ViewModelFactory_Factory(Provider<R> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelFactory<R> get() {
    return new ViewModelFactory<R>(viewModelProvider);
  }

  public static <R> ViewModelFactory_Factory<R> create(Provider<R> viewModelProvider) {
    return new ViewModelFactory_Factory<R>(viewModelProvider);
  }

  public static <R> ViewModelFactory<R> newInstance(Provider<R> viewModelProvider) {
    return new ViewModelFactory<R>(viewModelProvider);
  }
}
