/*
 * Raw-typed Dagger AndroidInjector, paired with a nested AndroidInjector.Factory sub-interface
 * that builds it.
 */
package app.screen;

import dagger.android.AndroidInjector;

public interface DialogComponent extends AndroidInjector {
    interface DialogBuilder extends AndroidInjector.Factory {
    }
}
