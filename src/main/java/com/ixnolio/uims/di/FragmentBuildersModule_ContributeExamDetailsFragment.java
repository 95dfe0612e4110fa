/*
 * Makes ExamDetailsFragment injectable through Dagger's Android support: a subcomponent typed to
 * that fragment is declared here and its builder is bound as an injector factory.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.ExamDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is the module for Dagger's Android support that declares the injector subcomponent
 * of the fragment.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeExamDetailsFragment.ExamDetailsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeExamDetailsFragment {
    private FragmentBuildersModule_ContributeExamDetailsFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ExamDetailsFragmentSubcomponent.Builder builder);

    /**
     * Inherits inject(ExamDetailsFragment) from AndroidInjector; its bindings come from the parent
     * graph, since it declares no modules of its own.
     */
    @Subcomponent
    public interface ExamDetailsFragmentSubcomponent extends AndroidInjector<ExamDetailsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ExamDetailsFragment> {
        }
    }

}
