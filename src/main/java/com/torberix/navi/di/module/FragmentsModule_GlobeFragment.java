/*
 * Makes GlobeFragment injectable by binding the factory of GlobeFragmentSubcomponent into the
 * class-keyed injector map. When injection is requested for a GlobeFragment, that factory is found
 * by its class and builds the subcomponent that fills its fields.
 */
package com.torberix.navi.di.module;

import com.torberix.navi.ui.globe.GlobeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentsModule_GlobeFragment.GlobeFragmentSubcomponent.class
)
public abstract class FragmentsModule_GlobeFragment {
  /**
   * Cannot be instantiated; it holds only an abstract binding.
   */
  private FragmentsModule_GlobeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(GlobeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          GlobeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface GlobeFragmentSubcomponent extends AndroidInjector<GlobeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GlobeFragment> {}
  }
}
