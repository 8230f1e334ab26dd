/*
 * Saves new live-scan quick settings after comparing them field by field with the settings already
 * in the repository. For each field whose string form differs, it passes a Params of key, old and
 * new value to scanSessionManager.attach. Sensitivity, min depth and max depth go through
 * debounced reporters that run in the injected coroutine scope. Those three are reported half a
 * second after their last change. The old settings must be read before saveSettings overwrites
 * them.
 */
package app.providers

import app.livescan.LiveScanQuickSettingsRepository as LiveScanQuickSettingsSource
import app.scan.state.ViewStateHolder
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.result.ResultFactory
import sonar.data.Params
import kotlin.time.Duration.Companion.seconds

class LiveScanQuickSettingsSync(
    private val coroutineScope: CoroutineScope,
    private val scanSessionManager: ViewStateHolder,
    private val repository: LiveScanQuickSettingsSource,
) : StorageModule<LiveScanQuickSettings, Unit> {

    /**
     * Each of the three reporters keeps its own pending job and starting value. Debouncing one of
     * these settings therefore never cancels a report for another.
     */
    private val sensitivityReporter = createReporter()

    private val minDepthReporter = createReporter()

    private val maxDepthReporter = createReporter()

    /**
     * The order matters: reportSettingChanges reads the stored settings as the "old" side, so it
     * must run before saveSettings.
     */
    override suspend fun invoke(params: LiveScanQuickSettings): ResultFactory<Unit> {
        reportSettingChanges(params)
        repository.saveSettings(params)
        return ResultFactory.success(Unit)
    }

    // Reports a change 0.5 s after the last call, keeping the value the setting had
    // before a series of quick changes started.
    private fun createReporter(): (String, String, String) -> Unit {
        // Both variables live in the closure, so their state persists across every call of the
        // returned function.
        var job: Job? = null
        var oldSetting: String = ""
        return { key, old, new ->
            if (job?.isCompleted == true || job == null) {
                oldSetting = old
            }
            // Cancelling interrupts the earlier job during its delay, so only the latest call in a
            // burst reports.
            job?.cancel()
            job = coroutineScope.launch {
                delay(0.5.seconds)
                // If a burst returns to its starting value (5→6→5), reportIfChanged sees equal
                // strings and reports nothing.
                reportIfChanged(key, oldSetting, new)
            }
        }
    }

    /**
     * Compares string forms only. Equal strings produce no call to attach.
     */
    private fun reportIfChanged(key: String, old: String, newValue: String) {
        if (old != newValue) {
            scanSessionManager.attach(Params(key, old, newValue))
        }
    }

    private suspend fun reportSettingChanges(newSettings: LiveScanQuickSettings) {
        // Throws ClassCastException if the repository returns anything other than
        // LiveScanQuickSettings.
        val old = repository.getFirstSetting() as LiveScanQuickSettings
        reportIfChanged("beamAngle", old.proFrequency.value.toString(), newSettings.proFrequency.value.toString())
        reportIfChanged("beamAngle", old.startFrequency.value.toString(), newSettings.startFrequency.value.toString())
        reportIfChanged("chirpAngle", old.chirpFrequency.value.toString(), newSettings.chirpFrequency.value.toString())
        reportIfChanged("iceFishingBeam", old.iceChirpFrequency.value.toString(), newSettings.iceChirpFrequency.value.toString())
        reportIfChanged("imagingMode", old.visualization.value.toString(), newSettings.visualization.value.toString())
        reportIfChanged("colorPalette", old.colorMode.value.toString(), newSettings.colorMode.value.toString())
        reportIfChanged("sonarDistance", old.isShowDistanceToSonarOn.toFlag(), newSettings.isShowDistanceToSonarOn.toFlag())
        // Sensitivity is not reported at once but through its debounced reporter.
        sensitivityReporter("sonarSensitivity", old.sensitivity.toString(), newSettings.sensitivity.toString())
        reportIfChanged("shallowMode", old.isAutoShallowModeOn.toFlag(), newSettings.isAutoShallowModeOn.toFlag())
        reportIfChanged("shallowMode", old.isAutoShallowModeOnPro1.toFlag(), newSettings.isAutoShallowModeOnPro1.toFlag())
        reportIfChanged("fishIconsEnabled", old.showFishIcons.toFlag(), newSettings.showFishIcons.toFlag())
        reportIfChanged("fishSize", old.fishSize.value.toString(), newSettings.fishSize.value.toString())
        reportIfChanged("fishDepth", old.fishDepth.value.toString(), newSettings.fishDepth.value.toString())
        reportIfChanged("fishAlarm", old.isFishAlarmOn.toFlag(), newSettings.isFishAlarmOn.toFlag())
        reportIfChanged("sybeDexEnabled", old.isSybeDexOn.toFlag(), newSettings.isSybeDexOn.toFlag())
        reportIfChanged("sybeDexMin", old.minDepthEnabled.toFlag(), newSettings.minDepthEnabled.toFlag())
        reportIfChanged("sybeDexMax", old.maxDepthEnabled.toFlag(), newSettings.maxDepthEnabled.toFlag())
        // Min and max depth values use separate debounced reporters. Their enabled flags, just
        // above, are reported immediately.
        minDepthReporter("sybeDexValueMin", old.minDepth.toString(), newSettings.minDepth.toString())
        maxDepthReporter("sybeDexValueMax", old.maxDepth.toString(), newSettings.maxDepth.toString())
        reportIfChanged("nightFishingMode", old.isNightFishingOn.toFlag(), newSettings.isNightFishingOn.toFlag())
        reportIfChanged("iceFishingMode", old.iceFishingDisplay.value.toString(), newSettings.iceFishingDisplay.value.toString())
        reportIfChanged("verticalFlasherEnabled", old.isVerticalFlasherOn.toFlag(), newSettings.isVerticalFlasherOn.toFlag())
    }

    /**
     * Booleans are reported as "1" or "0".
     */
    private fun Boolean.toFlag() = if (this) "1" else "0"
}
