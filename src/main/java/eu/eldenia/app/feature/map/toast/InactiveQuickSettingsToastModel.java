/*
 * Decides whether the inactive quick-settings toast applies, based on the device process reported
 * by the connection manager. It also records whether the toast was shown today, through a
 * millisecond value exchanged with AppSettings.
 */
package eu.eldenia.app.feature.map.toast;


import eu.eldenia.app.feature.connection.DeeperConnectionManager;
import eu.eldenia.app.feature.connection.DeeperInfo;
import eu.eldenia.app.modules.device.state.DeeperProcess;
import eu.eldenia.app.quicksettings.AppSettings;

import java.util.Calendar;

public final class InactiveQuickSettingsToastModel {
    private final DeeperConnectionManager connectionManager;
    private final AppSettings appSettings;

    public InactiveQuickSettingsToastModel(
        DeeperConnectionManager connectionManager,
        AppSettings appSettings
    ) {
        // Throws when either dependency is null, before any field is assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectionManager, "connectionManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appSettings, "appSettings");
        this.connectionManager = connectionManager;
        this.appSettings = appSettings;
    }

    public final boolean isQuickSettingsActive() {
        DeeperInfo deeperInfo = this.connectionManager.getDeeperInfo();
        // A null DeeperInfo yields a null process, which never equals an enum constant, so missing
        // info counts as inactive here.
        if ((deeperInfo == null ? null : deeperInfo.getProcess()) == DeeperProcess.SCANNING) {
            return true;
        }
        // The info is read again for the second check. Only SCANNING and OUT_OF_WATER count as
        // active.
        DeeperInfo currentInfo = this.connectionManager.getDeeperInfo();
        return (currentInfo == null ? null : currentInfo.getProcess()) == DeeperProcess.OUT_OF_WATER;
    }

    public final boolean isDisplayedToday() {
        long millis = appSettings.x();
        // Zero or negative means no recorded showing. setDisplayedToday(false) supplies exactly
        // 0L.
        if (millis <= 0L) {
            return false;
        } else {
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(millis);
            // Both calendars use the default time zone. The year is compared too, because a value
            // from the same day of the year one year earlier would otherwise count as today.
            Calendar today = Calendar.getInstance();
            // 6 is the day of the year
            return date.get(6) == today.get(6) && date.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        }
    }

    public final void setDisplayedToday(boolean displayed) {
        appSettings.b(displayed ? System.currentTimeMillis() : 0L);
    }
}
