/*
 * Adds boat calibration stage outcomes to the ConnectResult family; because StageResult is not
 * sealed, other types may implement it too.
 */
package app.device5

import app.boat.BoatCalibrationStage

interface StageResult : DeviceConnection.ConnectResult {
    data class Progress(val stage: BoatCalibrationStage, val progress: Float?) : StageResult
    data object Success : StageResult
    data class Failed(val previousStage: BoatCalibrationStage) : StageResult
}
