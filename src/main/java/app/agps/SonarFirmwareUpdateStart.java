/*
 * Fieldless marker value for the start of a sonar firmware update, with a shared INSTANCE
 * constant.
 */
package app.agps;

public final class SonarFirmwareUpdateStart {
    public static final SonarFirmwareUpdateStart INSTANCE = new SonarFirmwareUpdateStart();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SonarFirmwareUpdateStart)) {
            return false;
        } else {
            // Having no state, every instance of this class equals every other, matching the
            // constant hash.
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -115340574;
    }

    @Override
    public String toString() {
        return "SonarFirmwareUpdateStart";
    }
}
