/*
 * Extends Dagger's AndroidInjector and its Factory without adding members.
 */
package app.quicksettings.live2;

import dagger.android.AndroidInjector;

public interface AlarmActivityModule extends AndroidInjector {

    interface Factory extends AndroidInjector.Factory {
    }
}
