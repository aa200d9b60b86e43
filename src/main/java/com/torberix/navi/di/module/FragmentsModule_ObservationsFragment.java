/*
 * Connects ObservationsFragment to dependency injection. The @Binds method places
 * ObservationsFragmentSubcomponent.Factory into the injector-factory map under
 * ObservationsFragment.class, so that fragment's injection request resolves to this subcomponent.
 */
package com.torberix.navi.di.module;

import com.torberix.navi.ui.observations.ObservationsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentsModule_ObservationsFragment.ObservationsFragmentSubcomponent.class
)
public abstract class FragmentsModule_ObservationsFragment {
  /**
   * The private constructor keeps the module from being instantiated, because it only declares
   * bindings.
   */
  private FragmentsModule_ObservationsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ObservationsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ObservationsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ObservationsFragmentSubcomponent extends AndroidInjector<ObservationsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ObservationsFragment> {}
  }
}
