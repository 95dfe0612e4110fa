/*
 * Sets up Dagger Android injection for LectureSubjectsFragment: a subcomponent typed to that one
 * fragment class is declared, and its builder is bound as the class's injector factory.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.LectureSubjectsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is the module for Dagger's Android support that declares the injector subcomponent
 * of the fragment.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeLectureSubjectsFragment.LectureSubjectsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeLectureSubjectsFragment {
    private FragmentBuildersModule_ContributeLectureSubjectsFragment() {
    }

    /**
     * The method has no body; Dagger maps requests for the factory straight to the subcomponent
     * builder, which already implements AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(LectureSubjectsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface LectureSubjectsFragmentSubcomponent extends AndroidInjector<LectureSubjectsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LectureSubjectsFragment> {
        }
    }

}
