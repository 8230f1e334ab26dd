/*
 * Immutable value that records whether a range extender firmware update ended in success;
 * equality, hash and string form all depend on that single flag.
 */
package app.agps;

public final class RangeExtenderFirmwareUpdateEnd {
    public final boolean success;

    public RangeExtenderFirmwareUpdateEnd(boolean success) {
        this.success = success;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RangeExtenderFirmwareUpdateEnd)) {
            return false;
        } else {
            RangeExtenderFirmwareUpdateEnd that = (RangeExtenderFirmwareUpdateEnd) other;
            // Two instances are equal exactly when their flags match, so any two built with true
            // are equal, while true and false are not.
            return this.success == that.success;
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.success);
    }

    @Override
    public String toString() {
        return "RangeExtenderFirmwareUpdateEnd(success=" + this.success + ')';
    }
}
