/*
 * Registers SettingsFragment with dagger.android. The nested subcomponent injects that fragment,
 * and its factory is bound into the injector map under the SettingsFragment class key for lookup
 * at injection time.
 */
package com.torberix.navi.di.module;

import com.torberix.navi.ui.settings.SettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentsModule_SettingsFragment.SettingsFragmentSubcomponent.class
)
public abstract class FragmentsModule_SettingsFragment {
  /**
   * The private constructor blocks instantiation; only the binding declarations are used.
   */
  private FragmentsModule_SettingsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}
