/*
 * Dagger Android injector interface paired with a nested Builder that extends
 * AndroidInjector.Factory.
 */
package injection.modules;

import dagger.android.AndroidInjector;

public interface FishingLogHostActivitySubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {}
}
