/*
 * An empty AndroidInjector subtype with a nested, empty AndroidInjector.Factory.
 */
package app.support;

import dagger.android.AndroidInjector;

public interface ServiceInjectorModule extends AndroidInjector {

    public interface ServiceInjectorBuilder extends AndroidInjector.Factory {
    }
}
