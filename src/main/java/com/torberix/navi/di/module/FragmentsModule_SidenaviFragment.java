/*
 * Makes SidenaviFragment injectable by adding the SidenaviFragmentSubcomponent factory to the
 * dagger.android injector-factory map, keyed by SidenaviFragment.class. That factory builds the
 * subcomponent that injects the fragment.
 */
package com.torberix.navi.di.module;

import com.torberix.navi.ui.sidenavi.SidenaviFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentsModule_SidenaviFragment.SidenaviFragmentSubcomponent.class
)
public abstract class FragmentsModule_SidenaviFragment {
  /**
   * Cannot be instantiated; it exists only for the abstract binding.
   */
  private FragmentsModule_SidenaviFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SidenaviFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SidenaviFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SidenaviFragmentSubcomponent extends AndroidInjector<SidenaviFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SidenaviFragment> {}
  }
}
