package app.boat;

/**
 * Maps 0 to BoatCalibrationStage's zero value and every other int to its one value.
 */
public abstract class ModeMapper {
    public static final int map(int value) {
        return value == 0 ? BoatCalibrationStage.Companion.getZeroValue() : BoatCalibrationStage.Companion.getOneValue();
    }
}
