/*
 * Dagger Android binding that maps DeveloperOverlayFragment to its subcomponent factory, so the
 * fragment can be injected through AndroidInjector. The private constructor stops the holder class
 * from being instantiated.
 */
package eu.eldenia.app.feature.developeroverlay.di;

import dagger.android.AndroidInjector;

import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayFragment;

public abstract class DeveloperOverlayModule_BindDeveloperOverlayFragment {
  private DeveloperOverlayModule_BindDeveloperOverlayFragment() {}

  /**
   * Binds the subcomponent's Factory as the AndroidInjector.Factory used for
   * DeveloperOverlayFragment.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeveloperOverlayFragmentSubcomponent.Factory builder);

  public interface DeveloperOverlayFragmentSubcomponent extends AndroidInjector<DeveloperOverlayFragment> {
    interface Factory extends AndroidInjector.Factory<DeveloperOverlayFragment> {}
  }
}
