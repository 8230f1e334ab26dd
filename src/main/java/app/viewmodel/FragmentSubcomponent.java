/*
 * Dagger Android injector subcomponent for fragments, with a nested factory-style Builder.
 */
package app.viewmodel;

import dagger.android.AndroidInjector;

public interface FragmentSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory { }
}
