package app.mission.events

import app.boat.BoatCalibrationStage

/**
 * Outcome of a calibration connection attempt. Every case is also a
 * ConnectionStatus.ConnectionAttempt, so it travels with the other attempt events.
 */
sealed interface StageResult : ConnectionStatus.ConnectionAttempt {
    /**
     * Indicates the success of the connection attempt.
     */
    data object Success : StageResult

    /**
     * Indicates a failure during the connection attempt.
     * Holds the [BoatCalibrationStage] that was reached before failing.
     */
    data class Failed(
        val previousStage: BoatCalibrationStage
    ) : StageResult

    /**
     * The progress of the connection attempt.
     *
     * @param stage The current [BoatCalibrationStage]
     * @param progress The progress of the stage, or `null`
     */
    data class Progress(
        val stage: BoatCalibrationStage,
        val progress: Float?
    ) : StageResult
}
