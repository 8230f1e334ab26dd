/*
 * Raw-typed Dagger AndroidInjector with a nested AndroidInjector.Factory sub-interface that builds
 * it.
 */
package app.screen;

import dagger.android.AndroidInjector;

public interface ScreenComponent extends AndroidInjector {

    interface ScreenBuilder extends AndroidInjector.Factory {
    }
}
