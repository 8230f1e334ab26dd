/*
 * Plays an alarm sound while incoming fish data satisfies the predicate under the current
 * settings, and cancels it once the data no longer does. initWithScope must be called first: it
 * stores the scope and launches two collectors. One keeps fishAlarmSettings current from the
 * quick-settings flow. The other feeds fish lists from connection updates into handleFishData.
 * Fish data is ignored until the first settings arrive, and alarmJob is the shared state that
 * stops a second alarm starting while one is running.
 */
package eu.eldenia.app.feature.alarm.fish

import gadget.GadgetConnectionManager
import app.device5.DeviceConnection.ConnectionUpdate
import app.device5.Fish2
import app.device5.RawData
import eu.eldenia.app.feature.alarm.AlarmPlayer
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.result.Result
import app.result.ResultUnwrapper
import app.providers.ApiModule as ObserveLiveScanQuickSettings
import kotlinx.coroutines.flow.Flow

internal class FishAlarmManagerImpl(
    private val gadgetConnectionManager: GadgetConnectionManager,
    private val fishAlarmPredicate: FishAlarmPredicate,
    private val observeLiveScanQuickSettings: ObserveLiveScanQuickSettings,
    private val player: AlarmPlayer
) : FishAlarmManager {

    /**
     * Set by initWithScope; any launch before that throws because the property is uninitialized.
     */
    private lateinit var scope: CoroutineScope
    private var alarmJob: Job? = null
    private var fishAlarmSettings: FishAlarmSettings? = null

    /**
     * The job completes when player.play returns, which reopens allowToPlayFishAlarm.
     */
    private fun alarmRepeatJob(): Job = scope.launch { player.play(AlarmParams) }

    // A new alarm may start only when none has been started yet or the previous one has completed
    private val allowToPlayFishAlarm: Boolean get() = alarmJob == null || alarmJob?.isCompleted == true

    private val LiveScanQuickSettings.toFishAlarmSettings: FishAlarmSettings
        get() = FishAlarmSettings(
            isOn = isFishAlarmOn,
            isFishIconsOn = showFishIcons,
            fishSize = fishSize
        )

    private fun handleFishData(fishList: List<Fish2>) {
        // No alarm decision is made until settings have been collected at least once.
        val settings = fishAlarmSettings ?: return

        val playAlarm = fishAlarmPredicate.isValid(fishList = fishList, fishAlarmSettings = settings)

        when {
            // A true result while an alarm is still playing leaves the running one untouched
            // instead of restarting it.
            playAlarm && allowToPlayFishAlarm -> alarmJob = alarmRepeatJob()
            !playAlarm -> stopFishAlarm()
        }
    }

    private fun observeConnectionState() {
        scope.launch {
            gadgetConnectionManager
                .connectionState()
                .filter { it is ConnectionUpdate.DeviceUpdate.RawData || it is RawData }
                .collect { data ->
                    when (data) {
                        is ConnectionUpdate.DeviceUpdate.RawData -> handleFishData(data.fishList)
                        is RawData -> handleFishData(data.fishList)
                        else -> Unit
                    }
                }
        }
    }

    private fun observeLiveScanQuickSettingsChanges() {
        scope.launch {
            // The use case returns a wrapped result that holds the settings flow
            ResultUnwrapper.unwrap(observeLiveScanQuickSettings() as Result<Flow<LiveScanQuickSettings>>)
                .map { it.toFishAlarmSettings }
                .collectLatest { fishAlarmSettings = it }
        }
    }

    private fun stopFishAlarm() {
        alarmJob?.cancel()
        // Clearing the reference lets allowToPlayFishAlarm permit the next alarm.
        alarmJob = null
    }

    override fun initWithScope(scope: CoroutineScope) {
        this.scope = scope

        // Both collectors run in the given scope, so cancelling it stops them and any alarm job.
        observeConnectionState()
        observeLiveScanQuickSettingsChanges()
    }
}
