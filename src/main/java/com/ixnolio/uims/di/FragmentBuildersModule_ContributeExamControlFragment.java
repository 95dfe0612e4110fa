/*
 * Wires ExamControlFragment into Dagger's Android injection by declaring a per-fragment
 * subcomponent and exposing its builder as the injector factory the framework looks up.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.ExamControlFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is the module for Dagger's Android support that declares the injector subcomponent
 * of the fragment.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeExamControlFragment.ExamControlFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeExamControlFragment {
    private FragmentBuildersModule_ContributeExamControlFragment() {
    }

    /**
     * The builder's create call seeds the fragment instance and builds the subcomponent, whose
     * inject method then fills the fragment's injected fields.
     */
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ExamControlFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ExamControlFragmentSubcomponent extends AndroidInjector<ExamControlFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ExamControlFragment> {
        }
    }

}
