/*
 * An empty AndroidInjector subtype with a nested, empty AndroidInjector.Factory.
 */
package app.support;

import dagger.android.AndroidInjector;

public interface FragmentInjectorModule extends AndroidInjector {

    public interface FragmentInjectorBuilder extends AndroidInjector.Factory {
    }
}
