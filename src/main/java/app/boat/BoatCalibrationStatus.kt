/*
 * Wraps an Int calibration status in a value class, naming three states in order: pending 0, in
 * progress 1, calibrated 2.
 */
package app.boat

@JvmInline
value class BoatCalibrationStatus(val value: Int) {

    companion object {
        @JvmStatic
        val boatCalibrationPending: BoatCalibrationStatus =
            BoatCalibrationStatus(0)

        @JvmStatic
        val boatCalibrationInProgress: BoatCalibrationStatus = BoatCalibrationStatus(1)

        @JvmStatic
        val boatCalibrated: BoatCalibrationStatus = BoatCalibrationStatus(2)
    }
}
