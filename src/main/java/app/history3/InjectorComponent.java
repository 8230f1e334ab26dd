/*
 * Declares an AndroidInjector for HistoryFragment, with a nested Builder typed as that fragment's
 * AndroidInjector.Factory.
 */
package app.history3;

import dagger.android.AndroidInjector;

import eu.eldenia.app.history.HistoryFragment;

public interface InjectorComponent extends AndroidInjector<HistoryFragment> {

    interface Builder extends AndroidInjector.Factory<HistoryFragment> {
    }
}
