/*
 * Dagger Android injector subcomponent for activities, with a nested factory-style Builder.
 */
package app.viewmodel;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory { }
}
