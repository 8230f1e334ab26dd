package app.quicksettings.live2;

import u7.a_2;

import viewmodel.ViewModelFactory;

public abstract class SybeDexFragmentInjector implements a_2 {

    /**
     * Overwrites any earlier factory; it must run before the fragment reads viewModelFactory.
     */
    public static void injectTracker(
            LiveScanQuickSettingsFragment instance,
            ViewModelFactory trackerProvider2) {
        instance.viewModelFactory = trackerProvider2;
    }
}
