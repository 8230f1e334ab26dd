package app.boat;

/**
 * Maps 0 and 2 to BoatCalibrationStatus's zero and two values; every other input, including 1,
 * yields one.
 */
public abstract class StatusMapper {
    public static final int map(int value) {
        return value != 0 ? (value != 2 ? BoatCalibrationStatus.Companion.getOne() : BoatCalibrationStatus.Companion.getTwo()) : BoatCalibrationStatus.Companion.getZero();
    }
}
