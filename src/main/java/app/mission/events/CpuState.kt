package app.mission.events

import app.boat.BoatFirmwareCPUId

/**
 * Firmware upload events, delivered as connection attempt events.
 */
sealed interface CpuState : ConnectionStatus.ConnectionAttempt {

    /**
     * Holds the progress of a specific CPU upload.
     * [cpuId] identifies the [BoatFirmwareCPUId] being uploaded,
     * [isUploading] is a boolean indicating on-going upload state,
     * and [progress] indicates the progress.
     */
    data class Progress(
        val cpuId: BoatFirmwareCPUId,
        val isUploading: Boolean,
        val progress: Float
    ) : CpuState

    /**
     * Indicates completion of the firmware upload.
     */
    data object Finish : CpuState

    /**
     * Indicates start of the firmware upload.
     */
    data object Start : CpuState

    /**
     * Indicates a failed upload for the given [cpuId].
     */
    data class Failed(val cpuId: BoatFirmwareCPUId = BoatFirmwareCPUId.four) : CpuState
}
