/*
 * Fieldless marker value for the start of a range extender firmware update, with a shared INSTANCE
 * constant.
 */
package app.agps;

public final class RangeExtenderFirmwareUpdateStart {
    public static final RangeExtenderFirmwareUpdateStart INSTANCE = new RangeExtenderFirmwareUpdateStart();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RangeExtenderFirmwareUpdateStart)) {
            return false;
        } else {
            // With no state, any two instances of this class are equal, which the fixed hash below
            // matches.
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -30949919;
    }

    @Override
    public String toString() {
        return "RangeExtenderFirmwareUpdateStart";
    }
}
