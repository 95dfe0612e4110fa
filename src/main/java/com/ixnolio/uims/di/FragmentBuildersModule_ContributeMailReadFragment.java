/*
 * Makes MailReadFragment injectable by declaring its Dagger subcomponent and exposing that
 * subcomponent's builder as the injector factory Dagger's Android support uses.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.MailReadFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This is the module for Dagger's Android support that declares the injector subcomponent
 * of the fragment.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeMailReadFragment.MailReadFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMailReadFragment {
    private FragmentBuildersModule_ContributeMailReadFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MailReadFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface MailReadFragmentSubcomponent extends AndroidInjector<MailReadFragment> {
        /**
         * Builds one subcomponent per create call.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MailReadFragment> {
        }
    }

}
