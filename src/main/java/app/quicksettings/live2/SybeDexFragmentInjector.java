/*
 * Static helper that assigns a ViewModelFactory to the viewModelFactory field of a
 * LiveScanQuickSettingsFragment.
 */
package app.quicksettings.live2;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class SybeDexFragmentInjector implements MembersInjector {

    public static void injectViewModelFactory(
            LiveScanQuickSettingsFragment instance,
            ViewModelFactory viewModelFactory) {
        // A plain field write that overwrites any factory already set on the fragment.
        instance.viewModelFactory = viewModelFactory;
    }
}
