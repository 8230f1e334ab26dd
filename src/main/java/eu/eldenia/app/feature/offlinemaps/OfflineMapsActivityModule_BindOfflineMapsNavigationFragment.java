/*
 * Declares the binding that lets OfflineMapsNavigationFragment be injected through dagger.android.
 * The abstract method maps the fragment's subcomponent Factory to the generic
 * AndroidInjector.Factory type, and the nested interfaces declare that subcomponent and its
 * Factory.
 */
package eu.eldenia.app.feature.offlinemaps;

import dagger.android.AndroidInjector;

import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsNavigationFragment;

public abstract class OfflineMapsActivityModule_BindOfflineMapsNavigationFragment {
    /**
     * Private, so no class outside this one can extend it.
     */
    private OfflineMapsActivityModule_BindOfflineMapsNavigationFragment() {
    }

    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            OfflineMapsNavigationFragmentSubcomponent.Factory builder);

    public interface OfflineMapsNavigationFragmentSubcomponent extends
            AndroidInjector<OfflineMapsNavigationFragment> {
        interface Factory extends AndroidInjector.Factory<OfflineMapsNavigationFragment> {
        }
    }
}
