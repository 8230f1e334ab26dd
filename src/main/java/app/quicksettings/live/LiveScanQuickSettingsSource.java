package app.quicksettings.live;

import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings;

import vp.d_2;

public interface LiveScanQuickSettingsSource {
    /**
     * Each call takes a continuation and returns an untyped Object.
     */
    Object loadDefaultQuickSettings(d_2 continuation);

    Object loadQuickSettings(d_2 continuation);

    Object saveQuickSettings(LiveScanQuickSettings liveScanQuickSettings, d_2 continuation);
}
