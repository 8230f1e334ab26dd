/*
 * Dagger Android subcomponent interface whose nested Builder is an AndroidInjector.Factory.
 */
package app.mirera;

import dagger.android.AndroidInjector;

public interface MarksListActivitySubcomponent extends AndroidInjector {

    public interface Builder extends AndroidInjector.Factory {
    }
}
