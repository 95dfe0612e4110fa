/*
 * Hooks MailsFragment into Dagger's Android injection: the module names a subcomponent for that
 * fragment and binds the subcomponent builder as its injector factory.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.MailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is the module for Dagger's Android support that declares the injector subcomponent
 * of the fragment.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeMailsFragment.MailsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMailsFragment {
    private FragmentBuildersModule_ContributeMailsFragment() {
    }

    /**
     * Registered into a map multibinding, so this module adds one entry alongside the other
     * fragment modules' injector factories rather than replacing them.
     */
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MailsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface MailsFragmentSubcomponent extends AndroidInjector<MailsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MailsFragment> {
        }
    }

}
