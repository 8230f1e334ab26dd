/*
 * Dagger Android injector subcomponent for services, with a nested factory-style Builder.
 */
package app.viewmodel;

import dagger.android.AndroidInjector;

public interface ServiceSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory { }
}
