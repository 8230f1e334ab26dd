package app.quicksettings.live2;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class SybeDexFragmentInjector implements MembersInjector {

    /**
     * Overwrites any earlier factory; it must run before the fragment reads viewModelFactory.
     */
    public static void injectTracker(
            LiveScanQuickSettingsFragment instance,
            ViewModelFactory trackerProvider2) {
        instance.viewModelFactory = trackerProvider2;
    }
}
