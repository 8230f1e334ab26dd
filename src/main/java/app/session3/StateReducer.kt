/*
 * Folds three streams of connection events into the current device state, keeping one slot per
 * device kind: a bait-boat state, a range-extender state and a sonar state. reduce sends each
 * event to reduceMain, reduceHeader or reduceContent by its DeviceConnection subtype, and those
 * apply it through the set methods, as a whole new state or as a copy of the current one.
 * getDevice then picks one slot to expose. The slots are linked: a sonar connection empties the
 * bait-boat slot, most range-extender statuses empty both the range-extender and sonar slots, and
 * each sonar change is copied into the range extender's sonar field.
 */
package app.session3

import app.device5.WelmeNoLocationEvent
import app.device5.BatteryStateChanged
import app.device5.DeviceConnection
import app.device5.DeviceState
import app.device5.FrequencyChangedEvent
import app.device5.GadgetGpsStatusEvent
import app.device5.DeviceStateChanged
import app.device5.OnMissionTypeChangedEvent
import app.device5.ProcessChanged
import app.device5.RawData
import app.device5.ShallowModeState
import app.device5.StateChangedEvent
import app.device5.TooShallowTooDeep
import app.device5.CynoLioViewModel
import app.math.MathUtils

class StateReducer : SessionManager {
    /**
     * Exposed as public Java fields with no accessors, so a Java write made straight to these
     * fields skips the set methods, and the sonar mirroring in setContentState does not happen.
     */
    @JvmField
    var mainState: DeviceState.WelmeNoState? = null
    @JvmField
    var headerState: DeviceState.RangeExtenderState? = null
    @JvmField
    var contentState: DeviceState.SonarState? = null

    /**
     * The order is main, then header, then content: when a bait-boat state and a sonar state are
     * both set, the bait-boat state is returned and the sonar state is hidden.
     */
    override fun getDevice(): DeviceState? {
        return mainState ?: headerState ?: contentState
    }

    /**
     * Content is cleared first so its null is mirrored into the header before the header itself is
     * dropped; mainState is left as it is.
     */
    override fun clear() {
        setContentState(null)
        setHeaderState(null)
    }

    override fun reduce(state: DeviceConnection) {
        when (state) {
            is DeviceConnection.ConnectResult -> reduceMain(state)
            is DeviceConnection.ConnectionStatus -> reduceHeader(state)
            is DeviceConnection.ConnectionUpdate -> reduceContent(state)
        }
    }

    /**
     * Only connection results and DeviceStateChanged create or replace the state. Every other
     * event copies its values into the existing state's sonar, or into missionType, and does
     * nothing while mainState is null.
     */
    fun reduceMain(event: DeviceConnection.ConnectResult) {
        // Connecting passes the current state back in, so an existing bait-boat state survives a
        // reconnect attempt.
        when (event) {
            is DeviceConnection.ConnectResult.NotConnected -> setMainState(null)
            is DeviceConnection.ConnectResult.Connecting -> setMainState(mainState)
            is DeviceConnection.ConnectResult.AlreadyConnected -> setMainState(null)
            is DeviceConnection.ConnectResult.ConnectionEstablished -> setMainState(event.device)

            is DeviceStateChanged -> setMainState(event.deviceState)
            is ProcessChanged -> mainState?.let { setMainState(it.copy(sonar = it.sonar.copy(process = event.process))) }
            is ShallowModeState -> mainState?.let { setMainState(it.copy(sonar = it.sonar.copy(isInShallowMode = event.isInShallowMode, frequency = event.frequency))) }
            is FrequencyChangedEvent -> mainState?.let { setMainState(it.copy(sonar = it.sonar.copy(frequency = event.frequency))) }
            is GadgetGpsStatusEvent -> mainState?.let { setMainState(it.copy(sonar = it.sonar.copy(gpsStatus = event.gpsStatus))) }
            is WelmeNoLocationEvent -> mainState?.let { setMainState(it.copy(sonar = it.sonar.copy(lat = event.lat, lng = event.lng))) }
            is TooShallowTooDeep -> mainState?.let { setMainState(it.copy(sonar = it.sonar.copy(tooShallowOrToDeepToScan = event.isTooShallowOrToDeep))) }
            is CynoLioViewModel -> mainState?.let { setMainState(it.copy(sonar = it.sonar.copy(hdop = event.value))) }
            is OnMissionTypeChangedEvent -> mainState?.let { setMainState(it.copy(missionType = event.missionType)) }
            is RawData -> if (event.depth.isFinite()) mainState?.let {
                // Reached only for a finite depth, so a NaN or infinite reading drops the whole
                // event, temperature included. A finite reading also resets
                // tooShallowOrToDeepToScan to false.
                setMainState(
                    it.copy(
                        sonar = it.sonar.copy(depth = MathUtils.roundTo(event.depth, 1), temperature = event.temperature, tooShallowOrToDeepToScan = false)
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * Each status other than ConnectionEstablished and the two field events goes through clear, so
     * losing the range extender also drops the sonar state. StateChangedEvent and
     * BatteryStateChanged copy the current headerState, and a null headerState stays null.
     */
    fun reduceHeader(event: DeviceConnection.ConnectionStatus) {
        when (event) {
            is DeviceConnection.ConnectionStatus.NotConnected -> clear()
            is DeviceConnection.ConnectionStatus.Connecting -> clear()
            is DeviceConnection.ConnectionStatus.BaseConnectionStatus -> clear()
            is DeviceConnection.ConnectionStatus.ConnectionEstablished -> setHeaderState(event.device)

            is StateChangedEvent -> setHeaderState(headerState?.copy(state = event.state))
            is BatteryStateChanged -> setHeaderState(headerState?.copy(batteryLevel = event.batteryLevel))
            else -> Unit
        }
    }

    /**
     * Field updates copy the current contentState, and while it is null the result stays null.
     * Every branch writes through setContentState, so the header's sonar field follows each
     * change. RawData keeps the same finite-depth rule as in reduceMain.
     */
    fun reduceContent(event: DeviceConnection.ConnectionUpdate) {
        when (event) {
            is DeviceConnection.ConnectionUpdate.NotConnected -> setContentState(null)
            is DeviceConnection.ConnectionUpdate.Connecting -> {
                // A sonar connection drops the bait boat state so that getDevice can fall
                // through to the header or sonar state.
                setMainState(null)
                setContentState(null)
            }
            is DeviceConnection.ConnectionUpdate.AlreadyConnected -> setContentState(null)
            is DeviceConnection.ConnectionUpdate.ConnectionEstablished -> {
                // Same reset of mainState as for Connecting, done here before the new sonar state
                // is stored.
                setMainState(null)
                setContentState(event.device)
            }

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.BatteryStateChanged -> setContentState(
                contentState?.copy(
                    batteryLevel = event.batteryLevel
                )
            )

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.FrequencyChanged -> setContentState(
                contentState?.copy(
                    frequency = event.frequency
                )
            )

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.ProcessChanged -> setContentState(
                contentState?.copy(
                    process = event.process
                )
            )

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.ShallowMode -> setContentState(
                contentState?.copy(
                    isInShallowMode = event.isInShallowMode,
                    frequency = event.frequency
                )
            )

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.ToShallowTooDeep -> setContentState(
                contentState?.copy(
                    tooShallowOrToDeepToScan = event.isTooShallowOrToDeep
                )
            )

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.GadgetGpsStatus -> setContentState(
               contentState?.copy(
                    gpsStatus = event.gpsStatus
                )
            )

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.GadgetGpsData -> setContentState(
                contentState?.copy(
                    lat = event.lat,
                    lng = event.lng
                )
            )

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.GadgetHdopData -> setContentState(
                contentState?.copy(
                    hdop = event.hdop
                )
            )

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.RawData -> if (event.depth.isFinite()) setContentState(
                contentState?.copy(
                    depth = MathUtils.roundTo(event.depth, 1),
                    temperature = event.temperature,
                    tooShallowOrToDeepToScan = false
                )
            )
            else -> Unit
        }
    }

    /**
     * Plain assignment, and unlike setContentState it updates nothing else.
     */
    fun setMainState(state: DeviceState.WelmeNoState?) {
        mainState = state
    }

    fun setHeaderState(state: DeviceState.RangeExtenderState?) {
        headerState = state
    }

    // Also mirrors the new sonar state into the range extender's state.
    fun setContentState(state: DeviceState.SonarState?) {
        contentState = state
        // With no range-extender state this stays null. Otherwise the header's sonar is replaced
        // by the same object, null included, so clearing the sonar also clears it there.
        setHeaderState(headerState?.copy(sonar = state))
    }
}
