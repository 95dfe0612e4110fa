/*
 * Provides the Dagger Android injector for ExamsFragment by declaring a subcomponent for it and
 * binding that subcomponent's builder into the injector factory map.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.ExamsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is the module for Dagger's Android support that declares the injector subcomponent
 * of the fragment.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeExamsFragment.ExamsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeExamsFragment {
    /**
     * Private and abstract, so the module is never instantiated; Dagger uses only its annotations.
     */
    private FragmentBuildersModule_ContributeExamsFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ExamsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ExamsFragmentSubcomponent extends AndroidInjector<ExamsFragment> {
        /**
         * Needs no methods: the inherited seedInstance and build are abstract and Dagger
         * implements them.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ExamsFragment> {
        }
    }

}
