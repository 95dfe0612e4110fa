/*
 * Registers Dagger Android injection for TimeTableFragment: the module declares that fragment's
 * subcomponent and binds its builder as the injector factory looked up during injection.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.TimeTableFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is the module for Dagger's Android support that declares the injector subcomponent
 * of the fragment.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeTimeTableFragment.TimeTableFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTimeTableFragment {
    /**
     * Keeps the module from being instantiated.
     */
    private FragmentBuildersModule_ContributeTimeTableFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TimeTableFragmentSubcomponent.Builder builder);

    /**
     * Its inject(TimeTableFragment) fills the fragment's injected members from bindings in the
     * parent graph, since the subcomponent lists no modules.
     */
    @Subcomponent
    public interface TimeTableFragmentSubcomponent extends AndroidInjector<TimeTableFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TimeTableFragment> {
        }
    }

}
