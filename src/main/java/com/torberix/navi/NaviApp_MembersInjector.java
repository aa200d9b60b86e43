/*
 * Fills in a NaviApp instance after it is built: the provider given at creation is asked for a
 * DispatchingAndroidInjector on every injectMembers call, and DaggerApplication_MembersInjector
 * sets that injector on the instance.
 */
package com.torberix.navi;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NaviApp_MembersInjector implements MembersInjector<NaviApp> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public NaviApp_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<NaviApp> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new NaviApp_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(NaviApp instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
