/*
 * Each factory returns a fresh lambda closing over its own mutable vars, so each stream needs its
 * own instance and must feed readings in arrival order. Filters return true to let a reading pass,
 * mostly when it differs from the last value let through, while mappers return an event, or null
 * to drop the reading.
 */
package unnamed

import app.boat.BoatAlarm
import app.boat.BoatCalibrationStage
import app.boat.BoatCalibrationStatus
import app.boat.BoatFirmwareCPUId
import app.boat.BoatMode
import app.boat.MissionType
import com.lanreren.deeper.sdk.welmeno.WelmeNoHeartBeat
import app.mission.events.CpuState
import app.mission.events.StageResult

/** The change filters and mappers that the bait boat's JNI event listener passes its readings through. */
object AutopilotFlows {

// Maps calibration updates to a stage result, keeping the last known status and sample count
internal fun autopilotEventMapper(): (BoatCalibrationStage, BoatCalibrationStatus?, Float?) -> StageResult? {
    // Updated after every call, even one with a null result. Example: (A, boatCalibrated, 5f)
    // gives Progress(A, 5f), then (B, boatCalibrationInProgress, null) gives Failed(A).
    var previousStage: BoatCalibrationStage = BoatCalibrationStage.firstStage
    var currentStatus: BoatCalibrationStatus? = null
    var progress = 0f

    return { stage, status, sampleCount ->
        currentStatus = status ?: currentStatus
        progress = sampleCount ?: progress
        val currentStage = stage

        when {
            currentStatus == BoatCalibrationStatus.boatCalibrationInProgress -> StageResult.Failed(previousStage)
            currentStatus == BoatCalibrationStatus.boatCalibrationPending -> StageResult.Success
            currentStatus == BoatCalibrationStatus.boatCalibrated -> StageResult.Progress(currentStage, progress)
            else -> null
        }.also {
            previousStage = currentStage
        }
    }
}

internal fun distinctStateFilter(): (BoatMode?) -> Boolean {
    // Null at the start drops a leading null mode; previousStatus moves only when a mode passes.
    var previousStatus: BoatMode? = null

    return {
        (it != previousStatus).also { isNewStatus ->
            if (isNewStatus) {
                previousStatus = it
            }
        }
    }
}

internal fun distinctNewStateFilter(): (BoatAlarm) -> Boolean {
    // Starting at NONE drops NONE alarms until another alarm has passed.
    var previousState = BoatAlarm.NONE

    return { newState ->
        (previousState != newState).also { isNewState ->
            if (isNewState) {
                previousState = newState
            }
        }
    }
}

// Emits a progress event when the CPU step/upload flag or the rounded progress changes
internal fun autopilotPhaseMapper(): (BoatFirmwareCPUId?, Boolean?, Float?) -> CpuState.Progress? {
    // An initial (four, false) pair yields null; previousProgress holds thousandths, truncated by
    // toLong.
    var previousCpuId = BoatFirmwareCPUId.four
    var previousIsUploading = false
    var previousProgress = 0L

    return { cpuStep, isUploading, progress ->
        when {
            // A step with an upload flag wins over any progress in the same call and reports the
            // stored progress instead.
            cpuStep != null && isUploading != null -> {
                if (cpuStep == previousCpuId && isUploading == previousIsUploading) {
                    null
                } else {
                    previousCpuId = cpuStep
                    previousIsUploading = isUploading
                    CpuState.Progress(cpuStep, isUploading, previousProgress.toFloat() / (1000.0f))
                }
            }

            // Example: 0.4567 and then 0.4569 both truncate to 456, so the second is dropped;
            // emitted events carry the raw progress.
            progress != null -> (progress * 1000f).toLong().let { progressMilliseconds ->
                if (progressMilliseconds == previousProgress) {
                    null
                } else {
                    previousProgress = progressMilliseconds

                    CpuState.Progress(previousCpuId, previousIsUploading, progress)
                }
            }

            else -> null
        }
    }
}

internal fun distinctLeaveStateFilter(): (MissionType) -> Boolean {
    // Starting at None drops a leading None.
    var previousState: MissionType = MissionType.None

    return { newState ->
        (newState != previousState).also { isDifferent ->
            if (isDifferent) {
                previousState = newState
            }
        }
    }
}

internal fun interruptedStateChangeFilter(): (BoatMode?) -> Boolean {
    // Null makes the first mode always pass; afterwards a mode passes only when it crosses into or
    // out of the set, which counts AUTOPILOT as interrupted.
    var prevInterruptState: Boolean? = null
    val interruptedModes = listOf(BoatMode.AUTOPILOT, BoatMode.IDLE_INTERRUPTED, BoatMode.MANUAL_INTERRUPTED)

    return {
        val isNowInterrupted = it in interruptedModes

        val result = prevInterruptState != isNowInterrupted

        prevInterruptState = isNowInterrupted

        result
    }
}

internal fun returningHomeHeartBeatFilter(): (WelmeNoHeartBeat) -> Boolean {
    // Mode of the last heartbeat carrying information; other heartbeats neither pass nor change
    // it, so an informative RETURNING_HOME heartbeat followed by an informative IDLE one at the
    // home point passes.
    var previousRadioStatus: BoatMode? = null
    val idleModes = listOf(BoatMode.IDLE, BoatMode.IDLE_INTERRUPTED)

    return { heartBeat ->
        val didReceiveInformation = heartBeat.isDidReceiveInformation

        (heartBeat.isBoatAtHomePoint &&
                previousRadioStatus == BoatMode.RETURNING_HOME &&
                heartBeat.controlState in idleModes &&
                didReceiveInformation
                ).also {
            if (didReceiveInformation) {
                previousRadioStatus = heartBeat.controlState
            }
        }
    }
}

internal fun firstTrueOnlyFilter(): (Boolean) -> Boolean {
    // Falses before the first true neither pass nor latch; after that true every value fails.
    var isSent = false

    return {
        !isSent && it.also { shouldPass ->
            if (shouldPass) {
                isSent = true
            }
        }
    }
}
}
