/*
 * Immutable value that records whether a sonar firmware update ended in success; equality, hash
 * and string form all depend on that one flag.
 */
package app.agps;

public final class SonarFirmwareUpdateEnd {
    public final boolean success;

    public SonarFirmwareUpdateEnd(boolean success) {
        this.success = success;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SonarFirmwareUpdateEnd)) {
            return false;
        } else {
            SonarFirmwareUpdateEnd that = (SonarFirmwareUpdateEnd) other;
            // Equal exactly when both flags match, so true equals true and never equals false.
            return this.success == that.success;
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.success);
    }

    @Override
    public String toString() {
        return "SonarFirmwareUpdateEnd(success=" + this.success + ')';
    }
}
