/*
 * Static helpers that each write one dependency into a HistoryFragment field: a ConsentFlow, an
 * ActivityListener or a ViewModelFactory. Each method only assigns its field, so they can run in
 * any order, and the abstract class is never instantiated here.
 */
package app.history3;

import app.marks4.ActivityListener;
import app.permissions.ConsentFlow;

import eu.eldenia.app.history.HistoryFragment;

import viewmodel.ViewModelFactory;

public abstract class HistoryInjector implements dagger.MembersInjector<HistoryFragment> {

    public static void injectReporter(HistoryFragment instance, ConsentFlow permissionManager) {
        instance.permissionManager = permissionManager;
    }

    public static void injectTracker(HistoryFragment instance, ActivityListener reviewManager) {
        instance.reviewManager = reviewManager;
    }

    public static void injectPreferences(HistoryFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
