/*
 * Dagger Android injector interface with a nested AndroidInjector.Factory named Builder.
 */
package injection.modules;

import dagger.android.AndroidInjector;

public interface SearchFishingLogFragmentSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {}
}
