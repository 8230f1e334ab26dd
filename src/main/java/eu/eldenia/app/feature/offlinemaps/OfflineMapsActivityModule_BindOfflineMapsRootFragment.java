/*
 * Declares the dagger.android binding for OfflineMapsRootFragment. The abstract method maps the
 * root fragment's subcomponent Factory to the generic AndroidInjector.Factory type, and the nested
 * interfaces declare that subcomponent and its Factory.
 */
package eu.eldenia.app.feature.offlinemaps;

import dagger.android.AndroidInjector;
import eu.eldenia.app.feature.offlinemaps.root.OfflineMapsRootFragment;

public abstract class OfflineMapsActivityModule_BindOfflineMapsRootFragment {
    private OfflineMapsActivityModule_BindOfflineMapsRootFragment() {
    }

    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            OfflineMapsRootFragmentSubcomponent.Factory builder);

    public interface OfflineMapsRootFragmentSubcomponent extends
            AndroidInjector<OfflineMapsRootFragment> {
        interface Factory extends AndroidInjector.Factory<OfflineMapsRootFragment> {
        }
    }
}
