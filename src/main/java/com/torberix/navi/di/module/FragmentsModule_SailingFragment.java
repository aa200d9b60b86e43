/*
 * Lets SailingFragment be injected through dagger.android. The SailingFragmentSubcomponent factory
 * goes into the class-keyed injector-factory map, and a lookup with SailingFragment.class returns
 * it to build the fragment's injector.
 */
package com.torberix.navi.di.module;

import com.torberix.navi.ui.sailing.SailingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentsModule_SailingFragment.SailingFragmentSubcomponent.class
)
public abstract class FragmentsModule_SailingFragment {
    /**
     * The private constructor prevents instances of this module, which only declares bindings.
     */
    private FragmentsModule_SailingFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SailingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SailingFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SailingFragmentSubcomponent extends AndroidInjector<SailingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SailingFragment> {}
    }
}
