/*
 * Dagger Android injector subcomponent for dialogs, with a nested factory-style Builder.
 */
package app.viewmodel;

import dagger.android.AndroidInjector;

public interface DialogSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory { }
}
