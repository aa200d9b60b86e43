/*
 * Registers OfflineMapsFragment for injection. Its subcomponent factory is bound into the
 * multibound map of injector factories under the OfflineMapsFragment class key, and it creates the
 * subcomponent that injects that fragment.
 */
package com.torberix.navi.di.module;

import com.torberix.navi.ui.offlinemaps.OfflineMapsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentsModule_OfflineMapsFragment.OfflineMapsFragmentSubcomponent.class
)
public abstract class FragmentsModule_OfflineMapsFragment {
  /**
   * Never instantiated; only the abstract binding below is used.
   */
  private FragmentsModule_OfflineMapsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(OfflineMapsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OfflineMapsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface OfflineMapsFragmentSubcomponent extends AndroidInjector<OfflineMapsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OfflineMapsFragment> {}
  }
}
