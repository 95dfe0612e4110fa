/*
 * Gives Dagger's Android support an injector for SentMailsFragment by declaring a subcomponent for
 * it and binding the subcomponent builder as that fragment's injector factory.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.SentMailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is the module for Dagger's Android support that declares the injector subcomponent
 * of the fragment.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSentMailsFragment.SentMailsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSentMailsFragment {
    private FragmentBuildersModule_ContributeSentMailsFragment() {
    }

    /**
     * Adds the builder as an injector factory to the map multibinding, alongside the other
     * fragment injector factories contributed in this package.
     */
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SentMailsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SentMailsFragmentSubcomponent extends AndroidInjector<SentMailsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SentMailsFragment> {
        }
    }

}
