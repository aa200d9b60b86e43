/*
 * Registers ChooseMapFragment with dagger.android. The nested subcomponent injects the fragment,
 * and its factory is bound into the injector-factory map under the ChooseMapFragment class key,
 * where a fragment lookup finds it.
 */
package com.torberix.navi.di.module;

import com.torberix.navi.ui.choosemap.ChooseMapFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentsModule_ChooseMapFragment.ChooseMapFragmentSubcomponent.class
)
public abstract class FragmentsModule_ChooseMapFragment {
  /**
   * The private constructor blocks instantiation; only the binding declarations matter.
   */
  private FragmentsModule_ChooseMapFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChooseMapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChooseMapFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ChooseMapFragmentSubcomponent extends AndroidInjector<ChooseMapFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChooseMapFragment> {}
  }
}
