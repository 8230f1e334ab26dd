/*
 * Wraps an Int calibration stage in a value class, naming stages 0 and 1.
 */
package app.boat

@JvmInline
value class BoatCalibrationStage(val value: Int) {

    companion object {
        @JvmStatic
        val firstStage: BoatCalibrationStage = BoatCalibrationStage(0)

        @JvmStatic
        val secondStage: BoatCalibrationStage = BoatCalibrationStage(1)
    }
}
