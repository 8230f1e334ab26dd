/*
 * Watches depth readings from a connected gadget and plays an alarm sound when a reading falls
 * outside the safe zone set in the live-scan quick settings. initWithScope stores a coroutine
 * scope and starts two collectors: one keeps the latest alarm settings in a field, and the other
 * routes connection and device updates to handlers. An out-of-zone reading can switch the exposed
 * state to Active and start playback. Disconnecting, connecting, leaving scanning, an in-zone
 * reading or switching the feature off returns the state to Inactive and cancels playback.
 */
package eu.eldenia.app.feature.alarm.depth

import app.device5.GadgetProcessState
import app.device5.DeviceConnection as GadgetState
import app.device5.DeviceConnection.ConnectResult
import app.device5.DeviceConnection.ConnectionUpdate
import app.device5.ProcessChanged
import app.device5.RawData
import gadget.GadgetConnectionManager
import app.providers.ApiModule as ObserveLiveScanQuickSettingsUseCase
import app.result.Result
import app.result.ResultUnwrapper
import eu.eldenia.app.feature.alarm.AlarmParams
import eu.eldenia.app.feature.alarm.AlarmPlayer
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class SybeDexManagerImpl(
    private val gadgetConnectionManager: GadgetConnectionManager,
    private val sybeDexPredicate: SybeDexPredicate,
    private val observeLiveScanQuickSettings: ObserveLiveScanQuickSettingsUseCase,
    private val player: AlarmPlayer,
) : SybeDexManager {

    /**
     * Holds the alarm state shown to callers; Active carries the depth that triggered the alarm
     * and the settings it was judged against.
     */
    private val _flow = MutableStateFlow<SybeDexState>(SybeDexState.Inactive)

    private lateinit var scope: CoroutineScope
    private var alarmRepeatJob: Job? = null

    override val flow = _flow.asStateFlow()

    override val state: SybeDexState get() = flow.value

    private var sybeDexSettings: SybeDexSettings? = null

    /**
     * Needs initWithScope to have run, because the job is launched in the stored scope; snooze
     * cancels the job this returns.
     */
    private fun alarmRepeatJob(): Job = scope.launch { player.play(ALARM_PARAMS) }

    /**
     * Ignores NaN readings and any reading that arrives before the first settings emission.
     * Playback can start only from Inactive, so further out-of-zone readings during an Active
     * alarm do not restart it; an in-zone reading resets it.
     */
    private fun checkDepthValidity(depth: Float) {
        if (depth.isNaN()) return
        val dtSet = sybeDexSettings ?: return
        if (!sybeDexPredicate.isInSafeZone(depth, dtSet)) {
            if (getAllowToPlaySybeDex()) {
                // Sets the state to Active before launching, so the next reading already sees
                // Active and does not launch a second job.
                _flow.value = SybeDexState.Active(depth, dtSet)
                alarmRepeatJob = alarmRepeatJob()
            }
        } else {
            stopSybeDex()
        }
    }

    private fun getAllowToPlaySybeDex(): Boolean {
        // Allows a new alarm only while the state is Inactive and the repeat job is either null or
        // still running. A finished job that was never cleared blocks new alarms until
        // stopSybeDex or snooze resets it to null.
        return flow.value is SybeDexState.Inactive && alarmRepeatJob?.isActive != false
    }

    private fun getToDeptAlarmSettings(liveScanQuickSettings: LiveScanQuickSettings): SybeDexSettings {
        return SybeDexSettings(
            isOn = liveScanQuickSettings.isSybeDexOn,
            minDepthEnabled = liveScanQuickSettings.minDepthEnabled,
            maxDepthEnabled = liveScanQuickSettings.maxDepthEnabled,
            minDepth = liveScanQuickSettings.minDepth,
            maxDepth = liveScanQuickSettings.maxDepth
        )
    }

    private fun handleProcessChanged(it: GadgetProcessState) {
        // Any process state other than SCANNING ends the alarm and its playback.
        if (it != GadgetProcessState.SCANNING) stopSybeDex()
    }

    private fun handleState(it: GadgetState) {
        when (it) {
            is ConnectionUpdate.NotConnected,
            is ConnectResult.NotConnected,
            is ConnectionUpdate.Connecting,
            is ConnectResult.Connecting,
                -> stopSybeDex()
            is ConnectionUpdate.DeviceUpdate.ProcessChanged -> handleProcessChanged(it.process)
            is ProcessChanged -> handleProcessChanged(it.process)
            is ConnectionUpdate.DeviceUpdate.RawData -> checkDepthValidity(it.depth)
            is RawData -> checkDepthValidity(it.depth)
            else -> Unit
        }
    }

    private fun observeConnectionState() {
        scope.launch {
            // The filter lets through exactly the types that handleState acts on, so the else
            // branch there is never reached from this collector.
            gadgetConnectionManager.connectionStates
                .filter {
                    it is ConnectionUpdate.NotConnected ||
                            it is ConnectResult.NotConnected ||
                            it is ConnectionUpdate.Connecting ||
                            it is ConnectResult.Connecting ||
                            it is ConnectionUpdate.DeviceUpdate.ProcessChanged ||
                            it is ConnectionUpdate.DeviceUpdate.RawData ||
                            it is ProcessChanged ||
                            it is RawData
                }
                .collect { handleState(it) }
        }
    }

    private fun observeLiveScanQuickSettingsChanges() {
        scope.launch {
            ResultUnwrapper.unwrap(observeLiveScanQuickSettings() as Result<Flow<LiveScanQuickSettings>>)
                .map { getToDeptAlarmSettings(it) }
                .collectLatest {
                    // Stops only when the new settings are off and the previous isOn differs. A
                    // previous value of null or on followed by off stops the alarm, while off
                    // followed by off does not. The new settings are stored in either case.
                    if (!it.isOn && it.isOn != sybeDexSettings?.isOn) { stopSybeDex() }
                    sybeDexSettings = it
                }
        }
    }

    private fun stopSybeDex() {
        _flow.value = SybeDexState.Inactive
        snooze()
    }

    /**
     * Must run before anything else because scope is lateinit; every further call starts another
     * pair of collectors.
     */
    override fun initWithScope(scope: CoroutineScope) {
        this.scope = scope
        observeLiveScanQuickSettingsChanges()
        observeConnectionState()
    }

    /**
     * Cancels only playback, and the state stays Active. As a result, getAllowToPlaySybeDex
     * refuses new alarms until stopSybeDex runs.
     */
    override fun snooze() {
        alarmRepeatJob?.cancel()
        alarmRepeatJob = null
    }

    companion object {
        /**
         * The third argument is 8 seconds converted to 8000 milliseconds.
         */
        private val ALARM_PARAMS =
            AlarmParams(R.raw.depth_alarm, 3, TimeUnit.SECONDS.toMillis(8))
    }
}
