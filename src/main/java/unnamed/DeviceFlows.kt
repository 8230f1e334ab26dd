/*
 * Each factory returns a lambda with its own remembered state that decides whether a device
 * reading or heartbeat should pass on. Most compare a derived value with the last one let through
 * and store the new value only when it passes; several also require a heartbeat carrying
 * information or a scanning gadget.
 */
package unnamed

import app.boat.BoatMode
import com.lanreren.deeper.sdk.welmeno.WelmeNoHeartBeat
import com.lanreren.deeper.sdk.core.DeeperInfo
import app.device5.GadgetProcessState
import app.device5.SonarFrequency
import mappers.deeperFrequency
import mappers.gadgetState

/** The change filters that the JNI event listeners pass device readings through. */
object DeviceFlows {

internal fun modelChangeFilter(): (DeeperInfo) -> Boolean {
    // Starting at UNKNOWN drops readings whose state stays UNKNOWN.
    var previousState = GadgetProcessState.UNKNOWN

    return { deeperInfo ->
        GadgetProcessState.fromValue(gadgetState(deeperInfo).value).let { currentState ->
            (currentState != previousState).also { stateChanged ->
                if (stateChanged) {
                    previousState = currentState
                }
            }
        }
    }
}

internal fun batteryFlagsChangeFilter(): (DeeperInfo) -> Boolean {
    // With 127 as the start almost any first reading passes; only level 127 while not charging is
    // dropped.
    var previousBatteryLevel = Byte.MAX_VALUE
    var previousCharing = false

    return { deeperInfo ->
        val batteryLevel = deeperInfo.batteryLevel
        val isCharging = deeperInfo.isCharging

        (batteryLevel != previousBatteryLevel || isCharging != previousCharing).also { batteryFlagsChanged ->
            if (batteryFlagsChanged) {
                previousBatteryLevel = batteryLevel
                previousCharing = isCharging
            }
        }
    }
}

internal fun returningHomeChangeFilter(): (WelmeNoHeartBeat) -> Boolean {
    // Heading of the last informative heartbeat, updated even when the mode check fails, so a
    // heading first seen in another mode does not pass once the mode turns IDLE.
    var previousHeadPoint = 0
    val idleStates = listOf(BoatMode.IDLE, BoatMode.RETURNING_HOME)

    return { heartBeat ->
        val didReceiveInformation = heartBeat.isDidReceiveInformation

        (previousHeadPoint != heartBeat.headingPoint && heartBeat.headingPoint != 0
                && heartBeat.controlState in idleStates
                && didReceiveInformation
                ).also {
                    if (didReceiveInformation) {
                        previousHeadPoint = heartBeat.headingPoint
                    }
                }
    }
}

internal fun interruptedFirstHeartBeatFilter(): (WelmeNoHeartBeat) -> Boolean {
    // The && skips the also on heartbeats without information; the first informative heartbeat
    // latches isSent whatever its mode, so only that one can pass, and only in an interrupted mode
    // or AUTOPILOT.
    var isSent = false

    return { heartBeat ->
        heartBeat.isDidReceiveInformation && (!isSent && (
                heartBeat.controlState == BoatMode.IDLE_INTERRUPTED ||
                        heartBeat.controlState == BoatMode.MANUAL_INTERRUPTED ||
                        heartBeat.controlState == BoatMode.AUTOPILOT
                )).also { result ->
                    isSent = true
                }
    }
}

internal fun intChangeFilter(): (Int) -> Boolean {
    // Null at the start makes the first value pass; prevValue is replaced on every call.
    var prevValue: Int? = null

    return {
        (prevValue == null || prevValue != it).also { result ->
            prevValue = it
        }
    }
}

internal fun deviceStateChangeFilter(): (DeeperInfo) -> Boolean {
    // A missing frequency is looked up as 0xFF. The frequency is stored only on pass, so a change
    // made while not scanning passes once scanning starts.
    var previousSonarFreq = SonarFrequency.UNINITIALIZED

    return { deeperInfo ->
        SonarFrequency.fromValue(deeperFrequency(deeperInfo)?.value ?: 0xFF).let { currentSonarFreq ->
            (gadgetState(deeperInfo).value == GadgetProcessState.SCANNING.value && currentSonarFreq != previousSonarFreq).also { shouldSend ->
                if (shouldSend) {
                    previousSonarFreq = currentSonarFreq
                }
            }
        }
    }
}

internal fun startStateChangeFilter(): (DeeperInfo) -> Boolean {
    // Same rule as deviceStateChangeFilter, but a change in shallow mode alone also passes, and
    // both values are stored together.
    var previousSonarFreq = SonarFrequency.START
    var previousShallowMode = false

    return { deeperInfo ->
        SonarFrequency.fromValue(deeperFrequency(deeperInfo)?.value ?: 0xFF).let { currentSonarFreq ->
            val shallowMode = deeperInfo.shallowMode

            (currentSonarFreq != previousSonarFreq || shallowMode != previousShallowMode)
                    .let { sonarFreqOrShallowModeChanged ->
                        (gadgetState(deeperInfo).value == GadgetProcessState.SCANNING.value && sonarFreqOrShallowModeChanged)
                            .also { shouldSend ->
                                if (shouldSend) {
                                    previousSonarFreq = currentSonarFreq
                                    previousShallowMode = shallowMode
                                }
                            }
                    }
        }
    }
}

// Reports a change whenever the "ten or more consecutive non-finite values" condition flips
internal fun stableFloatFilter(): (Float) -> Boolean {
    // Counts consecutive NaN or infinite values, reset to 0 by any finite value. Example: the
    // tenth non-finite value in a row flips the state and passes, further ones are dropped, and
    // the next finite value flips it back and passes.
    var unstableCounter = 0
    var previousStableState = false

    return {
        (!it.isInfinite() && !it.isNaN()).also { isValueValid ->
            unstableCounter = if (isValueValid) 0 else unstableCounter + 1
        }.let { isValueValid ->
            (unstableCounter >= 10).let { isStable ->
                (isStable != previousStableState).also { isStateChanged ->
                    if (isStateChanged) {
                        previousStableState = isStable
                    }
                }
            }
        }
    }
}
}
