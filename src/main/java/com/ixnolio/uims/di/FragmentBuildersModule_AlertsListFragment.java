/*
 * Registers how the alerts list fragment gets injected: the subcomponent builder is bound into the
 * fragment injector map under AlertsListFragment, and looking up that key builds a subcomponent
 * that fills the fragment's injected members.
 */
package com.ixnolio.uims.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.fragment.AlertsListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_AlertsListFragment.AlertsListFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_AlertsListFragment {
  private FragmentBuildersModule_AlertsListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AlertsListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AlertsListFragmentSubcomponent.Builder builder);

  /**
   * No modules of its own: it sees only its parent graph's bindings.
   */
  @Subcomponent
  public interface AlertsListFragmentSubcomponent extends AndroidInjector<AlertsListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AlertsListFragment> {}
  }
}
