package app.boat;

/**
 * Maps 0 through 3 to BoatFirmwareCPUId's matching values; any other input, including negatives,
 * maps to getFour().
 */
public abstract class SensorMapper {
    public static final int map(int value) {
        return value != 0 ? (value != 1 ? (value != 2 ? (value != 3 ? BoatFirmwareCPUId.Companion.getFour() : BoatFirmwareCPUId.Companion.getThree()) : BoatFirmwareCPUId.Companion.getTwo()) : BoatFirmwareCPUId.Companion.getOne()) : BoatFirmwareCPUId.Companion.getZero();
    }
}
