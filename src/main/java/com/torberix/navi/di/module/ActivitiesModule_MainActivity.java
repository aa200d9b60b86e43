/*
 * Links MainActivity to its own injector. The @Binds method adds the MainActivitySubcomponent
 * factory to the class-keyed injector-factory map, so a lookup by MainActivity.class returns the
 * factory that builds that activity's injector.
 */
package com.torberix.navi.di.module;

import com.torberix.navi.ui.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivitiesModule_MainActivity.MainActivitySubcomponent.class
)
public abstract class ActivitiesModule_MainActivity {
  /**
   * Never instantiated; the module exists only for its abstract binding.
   */
  private ActivitiesModule_MainActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          MainActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
