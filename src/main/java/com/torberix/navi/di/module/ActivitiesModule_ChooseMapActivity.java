/*
 * Registers ChooseMapActivity with dagger.android. The nested subcomponent injects that activity,
 * and the @Binds method puts the subcomponent's factory into the injector map under the
 * ChooseMapActivity class key.
 */
package com.torberix.navi.di.module;

import com.torberix.navi.ui.choosemap.ChooseMapActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivitiesModule_ChooseMapActivity.ChooseMapActivitySubcomponent.class
)
public abstract class ActivitiesModule_ChooseMapActivity {
  /**
   * The private constructor keeps this abstract module from being instantiated, since it carries
   * only bindings.
   */
  private ActivitiesModule_ChooseMapActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ChooseMapActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChooseMapActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ChooseMapActivitySubcomponent extends AndroidInjector<ChooseMapActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChooseMapActivity> {}
  }
}
