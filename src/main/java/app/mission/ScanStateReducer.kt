/*
 * Applies scan display and playback actions to ScanScreenState, mostly by copying
 * scanComponentState with new draw settings, data source, scale or positions. Quick settings
 * become a DrawModel through toLiveScanSettings or toTelvaBexSettings, and withSonarData installs
 * a data source. SonarBatteryCheckAction recomputes the total scroll length from the stored packet
 * count. Focus actions switch between following realtime data and browsing history. Leaving
 * realtime keeps a historyDevice; returning clears it to NoneState and moves the focus to
 * totalPosition.
 */
package app.mission

import app.database3.SessionDao
import app.device5.DeviceState
import app.display2.DisplayMode
import app.display2.ScanMode
import app.event2.OnResumeScanFromHistoryModeClicked
import app.event2.OnScanModeChanged
import app.event2.OnScanScaleChanged
import app.event2.OnScanScaleReset
import app.event2.ScanDataAction
import app.event2.ScanHistoryDefaults
import app.event2.ScanStartedAction
import app.event2.SetLiveScanDefaultData
import app.injection.factories.PlayerFocusChangedEvent
import app.injection.factories.PlayerFocusMovedEvent
import app.mission2.SonarBatteryCheckAction
import logging.Logger
import device.DeeperModel
import app.scan.splitter.ScanScreenState
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import sonar.render2.DrawModel
import sonar.render2.RenderModel

internal class ScanStateReducer {

    fun reduce(state: ScanScreenState, action: Any): ScanScreenState {
        val currentScan = state.scanComponentState

        return when (action) {
            is ScanStartedAction -> {
                // The live settings come from the action, while the scan mode is kept from the
                // current state.
                val displayModel = toLiveScanSettings(action.settings, state.scanMode)
                val updatedDraw = currentScan.copy(drawModel = displayModel)
                state.copy(scanComponentState = updatedDraw)
            }

            is ScanDataAction -> {

                // History drawing always uses DisplayMode.MAP with the vertical flasher off,
                // whatever the quick settings hold.
                val displayModel = toTelvaBexSettings(action.settings, state.scanMode)
                val updatedDraw = currentScan.copy(drawModel = displayModel)
                state.copy(scanComponentState = updatedDraw)
            }

            is OnScanModeChanged -> {
                // Changing the scan mode also turns realtime back on and clears historyDevice
                // below.
                val updatedScan = currentScan.copy(
                    realtime = true,
                    drawModel = currentScan.drawModel.copy(scanMode = action.value),
                )

                state.copy(
                    historyDevice = DeviceState.NoneState,
                    scanComponentState = updatedScan
                )
            }

            is SetLiveScanDefaultData -> with(action) {
                // Live defaults start totalPosition at 0 and keep the current scan mode.
                // ScanHistoryDefaults takes both the scan mode and the total from the action.
                state.withSonarData(
                    databaseFileId,
                    state.scanMode,
                    sonarDataDao,
                    sonarModel,
                    scanPacketWidth,
                    0f
                )
            }

            is ScanHistoryDefaults -> with(action) {
                state.withSonarData(
                    databaseFileId, scanMode,
                    sonarDataDao, sonarModel, scanPacketWidth, totalData
                )
            }

            is OnScanScaleChanged -> state.copy(
                scanComponentState = currentScan.copy(scale = action.scale)
            )

            is OnScanScaleReset -> state.copy(
                scanComponentState = currentScan.copy(scale = 1f)
            )

            is SonarBatteryCheckAction -> {
                // If the DAO is null or counting throws, the exception is logged and a count of 1
                // is used, so the total becomes one packet width.
                val count = try {
                    currentScan.model.sonarDataDao!!.count
                } catch (e: Exception) {
                    Logger.instance.logException(e)
                    1L
                }
                // Example: a packetRenderWidth of 4f and 250 stored packets give a totalData of
                // 1000f.
                val totalData = currentScan.packetRenderWidth * count
                // minScrollLimit is set once. While it is 0 it takes the current total, and after
                // that it keeps its first non-zero value.
                val newLimit = if (currentScan.minScrollLimit == 0f)
                    totalData
                else
                    currentScan.minScrollLimit
                val updated = when (currentScan.realtime) {
                    // In realtime the focus follows the end of the data. Outside realtime only the
                    // total grows, and the focus stays where it was.
                    true -> currentScan.copy(
                        focusPosition = totalData,
                        totalPosition = totalData,
                        minScrollLimit = newLimit
                    )

                    false -> currentScan.copy(totalPosition = totalData, minScrollLimit = newLimit)
                }
                state.copy(scanComponentState = updated)
            }

            is PlayerFocusChangedEvent -> {
                // Outside the data limit, keep the last device that is not NoneState, preferring the history device
                val lastAvailableDevice = when {
                    // Reaching the data limit means returning to realtime, so historyDevice
                    // becomes NoneState and the fallbacks below are skipped.
                    action.isDataLimitReached -> DeviceState.NoneState
                    else -> null
                } ?: if (state.historyDevice is DeviceState.NoneState) {
                    // With no history device yet, the current realtime device is carried into
                    // history. If both are NoneState, the final fallback leaves historyDevice as
                    // NoneState.
                    state.realtimeDevice.takeIf { it !is DeviceState.NoneState }
                } else {
                    state.historyDevice.takeIf { it !is DeviceState.NoneState }
                } ?: state.historyDevice

                // realtime mirrors isDataLimitReached, so moving the focus back to the end of the
                // data re-enters realtime mode.
                val updatedScan = currentScan.copy(
                    realtime = action.isDataLimitReached,
                    focusPosition = action.focusPosition
                )
                state.copy(
                    historyDevice = lastAvailableDevice,
                    scanComponentState = updatedScan
                )
            }

            is PlayerFocusMovedEvent -> {
                // A move changes only the focus and leaves realtime and historyDevice untouched.
                val updatedScan = currentScan.copy(focusPosition = action.focusPosition)
                state.copy(scanComponentState = updatedScan)
            }

            is OnResumeScanFromHistoryModeClicked -> {
                // Resuming moves the focus to totalPosition, the end last set by a battery check
                // or a data setup action.
                val updatedScan = currentScan.copy(
                    realtime = true,
                    focusPosition = currentScan.totalPosition
                )
                state.copy(
                    historyDevice = DeviceState.NoneState,
                    scanComponentState = updatedScan
                )
            }

            else -> state
        }
    }

    /**
     * Installs a new RenderModel over the given file id and DAO, so later packet counts in
     * SonarBatteryCheckAction read from this source.
     */
    fun ScanScreenState.withSonarData(
        databaseFileId: String,
        scanMode: ScanMode,
        sonarDataDao: SessionDao,
        sonarModel: DeeperModel,
        scanPacketWidth: Float,
        totalData: Float,
    ): ScanScreenState {
        val currentScan = scanComponentState
        return copy(
            scanComponentState = currentScan.copy(
                model = RenderModel(databaseFileId, sonarDataDao),
                drawModel = currentScan.drawModel.copy(scanMode = scanMode),
                sonarModel = sonarModel,
                totalPosition = totalData,
                packetRenderWidth = scanPacketWidth
            ),
        )
    }

    fun toTelvaBexSettings(
        settings: TelvaBexQuickSettings,
        scanMode: ScanMode,
    ): DrawModel {
        return DrawModel(
            sensitivity = settings.sensitivity,
            showFishIcons = settings.showFishIcons,
            iceFishingDisplay = DisplayMode.MAP,
            scanMode = scanMode,
            colorMode = settings.colorMode,
            fishSize = settings.fishSize,
            fishDepth = settings.fishDepth,
            showVerticalFlasher = false,
        )
    }

    /**
     * Unlike toTelvaBexSettings, the ice-fishing display and the vertical flasher follow the live
     * quick settings.
     */
    fun toLiveScanSettings(
        settings: LiveScanQuickSettings,
        scanMode: ScanMode,
    ): DrawModel {
        return DrawModel(
            sensitivity = settings.sensitivity,
            showFishIcons = settings.showFishIcons,
            iceFishingDisplay = settings.iceFishingDisplay,
            scanMode = scanMode,
            colorMode = settings.colorMode,
            fishSize = settings.fishSize,
            fishDepth = settings.fishDepth,
            showVerticalFlasher = settings.isVerticalFlasherOn,
        )
    }

}
