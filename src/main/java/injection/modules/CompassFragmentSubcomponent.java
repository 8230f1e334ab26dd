/*
 * Dagger Android injector interface; its nested Builder is an AndroidInjector.Factory.
 */
package injection.modules;

import dagger.android.AndroidInjector;

public interface CompassFragmentSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
