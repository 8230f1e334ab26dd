/*
 * Turns device events and a user sound setting into alarm sounds. After initWithScope, two
 * coroutines run in the given scope: one copies the alert-sound setting into isAlarmOn, and the
 * other filters connection updates and maps them to AlarmParams passed to playAlarm. playAlarm
 * starts player.play only when the device reports the alarm feature, no earlier play job is still
 * active, and sounds are on. These flags are shared mutable state, written by the collectors and
 * the public setters.
 */
package eu.eldenia.app.feature.alarm.welmeno

import gadget.GadgetConnectionManager
import app.request.RequestAction
import eu.eldenia.app.feature.alarm.AlarmParams
import eu.eldenia.app.feature.alarm.AlarmPlayer
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import app.device5.DeviceConnection
import app.device5.DeviceStatusChanged
import app.device5.EmergencyReasonChangedEvent
import app.device5.OnMissionCompleted
import app.device5.ReturnedToHomePoint
import app.boat.BoatAlarm

class WelmeNoAlarmManagerImpl(
    private val gadgetConnectionManager: GadgetConnectionManager,
    private val observeWelmeNoSettingsInteractor: RequestAction,
    private val player: AlarmPlayer

) : WelmeNoAlarmManager {

    private lateinit var scope: CoroutineScope

    private var alarmJob: Job? = null

    private var isAlarmFeatureAvailable = false

    private var isAlarmOn = false

    private var isReturnHomeAlarmOn = true

    private var isMissionCompleteAlarmOn = true

    private val hookChangeTracker = createChangeTracker()
    private val leftHopperChangeTracker = createChangeTracker()
    private val rightHopperChangeTracker = createChangeTracker()

    /**
     * Each tracker keeps its own previous value. The first value seen never fires because the
     * previous value is still null, so a gadget that is already open on first report stays silent:
     * null→true is silent, false→true plays, true→true is silent.
     */
    private fun createChangeTracker(): (Boolean, () -> Unit) -> Unit {
        var wasTriggered: Boolean? = null
        return { isTriggered: Boolean, onTriggered: () -> Unit ->
            // on trigger happens when transition of values goes from false to true
            if (wasTriggered == false && isTriggered) {
                onTriggered()
            }
            wasTriggered = isTriggered
        }
    }

    /**
     * An alarm that arrives while the previous play job is active is dropped, not queued.
     */
    private val allowToPlayAlarm: Boolean
        get() = isAlarmFeatureAvailable && alarmJob.let { it == null || it.isCompleted }

    /**
     * On failure an empty flow is collected, so isAlarmOn stays false and no alarm ever plays.
     */
    private fun observeWelmeNoSettings(): Job = scope.launch {
        val settings = when (val res = observeWelmeNoSettingsInteractor()) {
            is Result.Success -> res.value
            is Result.Failure -> emptyFlow()
        }
        settings.collectLatest {
            isAlarmOn = it.isAlertSoundsOn
        }
    }

    private fun observeWelmeNoState(): Job = scope.launch {
        gadgetConnectionManager.connectionUpdates()
            .filter {
                // Every ConnectResult passes this filter, but only ConnectionEstablished matches a
                // branch below.
                it is DeviceConnection.ConnectResult || it is OnMissionCompleted || it is ReturnedToHomePoint ||
                    it is DeviceStatusChanged || it is EmergencyReasonChangedEvent
            }
            .collect { event ->
                when (event) {
                    is DeviceConnection.ConnectResult.ConnectionEstablished -> playAlarm(AlarmConnected)
                    is OnMissionCompleted -> if (isMissionCompleteAlarmOn) playAlarm(AlarmMissionComplete)
                    is ReturnedToHomePoint -> if (isReturnHomeAlarmOn) playAlarm(AlarmMissionComplete)
                    is DeviceStatusChanged -> {
                        // Set before the trackers run, so hopper alarms from this same event use
                        // the fresh availability value.
                        isAlarmFeatureAvailable = event.device.isAlarmFeatureAvailable
                        hookChangeTracker(event.device.hookOpened) { playAlarm(AlarmHopperOpened) }
                        leftHopperChangeTracker(event.device.leftHopperOpened) { playAlarm(AlarmHopperOpened) }
                        rightHopperChangeTracker(event.device.rightHopperOpened) { playAlarm(AlarmHopperOpened) }
                    }
                    is EmergencyReasonChangedEvent -> {
                        if (event.emergencyReason != BoatAlarm.NONE) {
                            playAlarm(AlarmEmergency)
                        }
                    }
                }
            }
    }


    /**
     * The job stays active until player.play returns, which is what allowToPlayAlarm checks.
     */
    private fun alarmRepeatJob(alarmParams: AlarmParams) = scope.launch {
        player.play(alarmParams)
    }

    private fun playAlarm(params: AlarmParams) {
        if (allowToPlayAlarm && isAlarmOn) {
            alarmJob = alarmRepeatJob(params)
        }
    }

    /**
     * Must run before any event can trigger playAlarm because scope is lateinit. Cancelling the
     * scope cancels both collectors.
     */
    override fun initWithScope(scope: CoroutineScope) {
        this.scope = scope
        observeWelmeNoState()
        observeWelmeNoSettings()
    }

    /**
     * Read when each event arrives, so a change affects only later events.
     */
    override fun setMissionCompleteAlarm(isMissionCompleteAlarmOn: Boolean) {
        this.isMissionCompleteAlarmOn = isMissionCompleteAlarmOn
    }

    override fun setReturnHomeAlarm(isReturnHomeAlarmOn: Boolean) {
        this.isReturnHomeAlarmOn = isReturnHomeAlarmOn
    }
}
