/*
 * Suspending load of the default or the stored quick settings, and a save; each method takes a
 * Continuation and returns a result or a suspension marker.
 */
package app.quicksettings.live;

import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings;

import kotlin.coroutines.Continuation;

public interface LiveScanQuickSettingsSource {
    Object loadDefaultQuickSettings(Continuation continuation);

    Object loadQuickSettings(Continuation continuation);

    Object saveQuickSettings(LiveScanQuickSettings liveScanQuickSettings, Continuation continuation);
}
