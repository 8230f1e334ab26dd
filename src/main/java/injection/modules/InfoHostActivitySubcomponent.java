/*
 * Dagger Android injector interface whose nested Builder extends AndroidInjector.Factory.
 */
package injection.modules;

import dagger.android.AndroidInjector;

public interface InfoHostActivitySubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
