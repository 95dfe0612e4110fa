/*
 * Registers how the alert details fragment gets injected: the subcomponent builder is bound into
 * the fragment injector map under AlertDetailsFragment, and looking up that key builds a
 * subcomponent that fills the fragment's injected members.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.AlertDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_AlertDetailsFragment.AlertDetailsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_AlertDetailsFragment {
  private FragmentBuildersModule_AlertDetailsFragment() {}

  /**
   * Keyed for androidx fragments, so it serves support-library fragment injection, not framework
   * fragments.
   */
  @Binds
  @IntoMap
  @FragmentKey(AlertDetailsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AlertDetailsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AlertDetailsFragmentSubcomponent extends AndroidInjector<AlertDetailsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AlertDetailsFragment> {}
  }
}
