/*
 * Extends Dagger's AndroidInjector and its Factory without adding any members.
 */
package app.injection2;

import dagger.android.AndroidInjector;

public interface ActivityInjector extends AndroidInjector {
    interface Factory extends AndroidInjector.Factory {
    }
}
