/*
 * Builds the sonar, GPS, LED and power flags, frequency and visualization for one device model.
 * resolve reads the quick settings once, then derives a scan mode that is Standard when
 * deeperModel.n() is true and otherwise the stored map style. The frequency and visualization
 * helpers each derive the scan mode again, so each call to resolve reads mapStyle three times.
 * Charging turns GPS and the LED off, while the model checks limit which stored settings take
 * effect.
 */
package app.solvelix

import device.DeeperModel
import app.device5.GadgetProcessState
import app.device5.SonarFrequency
import app.device5.Visualization
import app.display2.ScanMode
import logging.Logger
import app.providers.ProviderModule
import app.result.ResultUnwrapper
import app.settings2.UserSettings
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings

/**
 * Combines live-scan quick settings, the stored map style and the device model into one
 * SolveLixData.
 */
class SolveLixProviderImpl(
    private val appSettings: UserSettings,
    private val getLiveScanQuickSettings: ProviderModule,
) : Resolver {

    /**
     * Example: with Onshore as the map style and night fishing on, a charging device gets isGpsOn
     * false and isLedActive false, while a device that is not charging gets both true.
     */
    override suspend fun resolve(
        deeperModel: DeeperModel,
        gadgetProcessState: GadgetProcessState,
    ): SolveLixData {
        // Every field below comes from this single settings read.
        val settings: LiveScanQuickSettings = ResultUnwrapper.unwrap(getLiveScanQuickSettings())
        val isCharging = gadgetProcessState == GadgetProcessState.CHARGING
        val scanMode = resolveScanMode(deeperModel)

        val isGpsOn =
            !isCharging && (scanMode == ScanMode.Onshore || scanMode == ScanMode.WelmeNo || scanMode == ScanMode.DeeperWelmeNo)
        val isLedActive = !isCharging && settings.isNightFishingOn
        val frequency = resolveFrequency(deeperModel, settings)
        val visualization = resolveVisualization(deeperModel, settings)

        // Low power mode applies only when g() is true, and auto shallow mode only when g() or c()
        // is true. Otherwise the stored switches are ignored.
        val isLowPowerModeOn = deeperModel.g() && settings.isLowPowerModeOn
        val isAutoShallowModeOn =
            (deeperModel.g() || deeperModel.c()) && settings.isAutoShallowModeOn
        // Sonar is forced on unless c() is true. For example, c() false with isSonarOn false still
        // gives true.
        val isSonarEnabled = settings.isSonarOn || !deeperModel.c()

        Logger.instance.log(
            "getSolveLixData deeperModel = [" + deeperModel + "], " +
                    "isSonarEnabled = [" + isSonarEnabled + "], scanMode = [" + scanMode + "], " +
                    "isGpsOn = [" + isGpsOn + "], isLedActive = [" + isLedActive + "], frequency = [" + frequency + "], " +
                    "visualization = [" + visualization + "], isLowPowerModeOn = [" + isLowPowerModeOn + "], " +
                    "isAutoShallowModeOn = [" + isAutoShallowModeOn + "]",
        )

        return SolveLixData(
            isSonarEnabled, frequency, visualization, isGpsOn, isLedActive, isLowPowerModeOn, isAutoShallowModeOn
        )
    }

    /**
     * The first model check that matches wins. In Ice mode, the g() and k() models take
     * iceChirpFrequency and fall back to chirpFrequency when it is null; outside Ice they use
     * chirpFrequency.
     */
    private fun resolveFrequency(
        deeperModel: DeeperModel,
        settings: LiveScanQuickSettings,
    ): SonarFrequency {
        val scanMode = resolveScanMode(deeperModel)
        return when {
            deeperModel.g() -> (if (scanMode == ScanMode.Ice) {
                settings.iceChirpFrequency
            } else null)
                ?: settings.chirpFrequency
            deeperModel.k() -> (if (scanMode == ScanMode.Ice) {
                settings.iceChirpFrequency
            } else null)
                ?: settings.chirpFrequency

            // The n() models always use startFrequency; their scan mode is fixed to Standard.
            deeperModel.n() -> settings.startFrequency
            deeperModel.c() -> settings.chirpFrequency

            else -> (if (scanMode == ScanMode.Ice) {
                // Models matching none of the checks get HIGH in Ice mode and proFrequency
                // otherwise.
                SonarFrequency.HIGH
            } else null)
                ?: settings.proFrequency
        }
    }

    /**
     * For the n() models the stored map style is ignored.
     */
    private fun resolveScanMode(deeperModel: DeeperModel): ScanMode {
        return if (deeperModel.n()) ScanMode.Standard
        else appSettings.mapStyle
    }

    private fun resolveVisualization(
        deeperModel: DeeperModel,
        settings: LiveScanQuickSettings,
    ): Visualization {
        val scanMode = resolveScanMode(deeperModel)
        return when {
            // Ice is checked before DeeperWelmeNo; d() picks DETAILED instead of ICE_HOLE.
            scanMode == ScanMode.Ice && deeperModel.d() -> Visualization.DETAILED

            // Ice on any model where d() is false shows ICE_HOLE.
            scanMode == ScanMode.Ice -> Visualization.ICE_HOLE

            // The n() models, whose scan mode is always Standard, use the stored visualization.
            deeperModel.n() -> settings.visualization

            // DeeperWelmeNo shows DETAILED regardless of the user's visualization choice.
            scanMode == ScanMode.DeeperWelmeNo -> Visualization.DETAILED

            else -> settings.visualization
        }
    }
}
