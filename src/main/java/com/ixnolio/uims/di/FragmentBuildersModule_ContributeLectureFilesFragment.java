/*
 * Lets LectureFilesFragment receive injected dependencies: the module declares a subcomponent for
 * that fragment and binds its builder as the injector factory for it.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.LectureFilesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is the module for Dagger's Android support that declares the injector subcomponent
 * of the fragment.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeLectureFilesFragment.LectureFilesFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeLectureFilesFragment {
    private FragmentBuildersModule_ContributeLectureFilesFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(LectureFilesFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface LectureFilesFragmentSubcomponent extends AndroidInjector<LectureFilesFragment> {
        /**
         * Calling create with a fragment seeds that instance and builds the subcomponent, which
         * then injects it; the abstract methods are implemented by Dagger.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LectureFilesFragment> {
        }
    }

}
