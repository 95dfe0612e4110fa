/*
 * Connects ExamsResultFragment to Dagger's Android injection: the module declares that fragment's
 * subcomponent and registers the subcomponent builder as the factory that creates its injector.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.ExamsResultFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is the module for Dagger's Android support that declares the injector subcomponent
 * of the fragment.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeExamsResultFragment.ExamsResultFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeExamsResultFragment {
    private FragmentBuildersModule_ContributeExamsResultFragment() {
    }

    /**
     * Binding the builder rather than the subcomponent lets a subcomponent be built around each
     * fragment instance passed to create.
     */
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ExamsResultFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ExamsResultFragmentSubcomponent extends AndroidInjector<ExamsResultFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ExamsResultFragment> {
        }
    }

}
