/*
 * Dagger Android injector subcomponent for receivers, with a nested factory-style Builder.
 */
package app.viewmodel;

import dagger.android.AndroidInjector;

public interface ReceiverSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory { }
}
