/*
 * Turns quick-settings open, close and close-button events into toast-state updates, and records
 * when a mission first starts. For each of the three UI events it reads the gadget's process state
 * and a stored timestamp, then sends an OnUpdateQSToastStateRequired down the chain. The original
 * action is still forwarded afterwards. The close button stamps the current time into the settings
 * before that read. Mission starts trigger a background read-modify-write of the quick settings.
 */
package app.middleware

import app.device5.GadgetProcessState
import app.event2.OnCloseButtonClicked
import app.event2.OnQuickSettingsClosed
import app.event2.OnQuickSettingsOpened
import app.event2.OnUpdateQSToastStateRequired
import app.flow2.createMiddleware
import gadget.GadgetConnectionManager
import app.mission2.MissionAction.StartAreaScanMission
import app.mission2.MissionAction.StartRouteMission
import app.quicksettings.GetLiveScanQuickSettings
import app.quicksettings.SetLiveScanQuickSettings
import app.settings2.UserSettings
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiveScanQuickSettingsMiddleware(
    private val coroutineScope: CoroutineScope,
    private val gadgetConnectionManager: GadgetConnectionManager,
    private val appSettings: UserSettings,
    private val getQuickSettings: GetLiveScanQuickSettings,
    private val setQuickSettings: SetLiveScanQuickSettings,
) : LiveScanQuickSettingsStoreMiddleware {

    override val flow
        get() = createMiddleware { store, next, action ->
            when (action) {
                is OnQuickSettingsOpened -> {
                    val scanningIsOn = scanningIsOn()
                    val hasScannedToday = hasScannedToday()

                    next(
                        OnUpdateQSToastStateRequired(
                            isQuickSettingsOpen = true,
                            scanningIsOn = scanningIsOn,
                            hasScannedToday = hasScannedToday
                        )
                    )
                }

                is OnQuickSettingsClosed -> {
                    val scanningIsOn = scanningIsOn()
                    val hasScannedToday = hasScannedToday()

                    next(
                        OnUpdateQSToastStateRequired(
                            isQuickSettingsOpen = false,
                            scanningIsOn = scanningIsOn,
                            hasScannedToday = hasScannedToday
                        )
                    )
                }

                is OnCloseButtonClicked -> {
                    // Runs before hasScannedToday so the check sees the new stamp; a click at
                    // 14:00 stores that instant and the read right after yields true for today.
                    setLastOpenedTime(true)

                    val scanningIsOn = scanningIsOn()
                    val hasScannedToday = hasScannedToday()
                    // Reuses the open flag already held in the store, so this event leaves the
                    // open or closed state unchanged.
                    val isQuickSettingsOpen = store.state.quickSettingsToastState.isQuickSettingsOpen

                    next(
                        OnUpdateQSToastStateRequired(
                            isQuickSettingsOpen = isQuickSettingsOpen,
                            scanningIsOn = scanningIsOn,
                            hasScannedToday = hasScannedToday
                        )
                    )
                }

                is StartRouteMission, is StartAreaScanMission -> {
                    coroutineScope.launch {
                        // Runs without blocking the chain; on failure nothing is written, and on
                        // success copy keeps every other setting as read.
                        getQuickSettings().onSuccess { value ->
                            setQuickSettings(value.copy(hasExperiencedFirstScan = true))
                        }
                    }
                }

                else -> {}
            }

            // Every action, including the three handled above, is forwarded after any toast update
            // has been sent.
            next(action)
        }

    private fun hasScannedToday(): Boolean {
        val lastTimeOpened = appSettings.expiresAt
        // Zero or negative means no timestamp is stored, which is also the value setLastOpenedTime
        // writes when given false.
        if (lastTimeOpened <= 0L) return false
        // Both dates use the system time zone, so this compares calendar days, not a 24-hour
        // window: a stamp at 23:50 yesterday gives false at 00:10 today.
        return (ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastTimeOpened), ZoneId.systemDefault())
            .toLocalDate() == ZonedDateTime.now().toLocalDate())
    }

    /**
     * A missing sonar state counts as not scanning, while being out of water still counts as
     * scanning.
     */
    private fun scanningIsOn(): Boolean =
        gadgetConnectionManager.sonarState?.process == GadgetProcessState.SCANNING
                || gadgetConnectionManager.sonarState?.process == GadgetProcessState.OUT_OF_WATER

    private fun setLastOpenedTime(shouldClose: Boolean) {
        appSettings.expiresAt = if (shouldClose) System.currentTimeMillis() else 0L
    }
}
