/*
 * Binds the HelpFragment injector factory into the dagger.android map keyed by class. The nested
 * subcomponent and its Factory give each HelpFragment an injector built for that fragment type.
 */
package com.torberix.navi.di.module;

import com.torberix.navi.ui.help.HelpFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentsModule_HelpFragment.HelpFragmentSubcomponent.class
)
public abstract class FragmentsModule_HelpFragment {
  /**
   * The private constructor stops anyone from creating an instance of this bindings-only module.
   */
  private FragmentsModule_HelpFragment() {}

  @Binds
  @IntoMap
  @ClassKey(HelpFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HelpFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface HelpFragmentSubcomponent extends AndroidInjector<HelpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HelpFragment> {}
  }
}
