package app.device5;

/**
 * Result holding a distance in meters as a float, stored as given.
 */
public final class MileageReceived implements DeviceConnection.ConnectResult {
    public final float mileageInMeters;

    public MileageReceived(float mileageInMeters) {
        this.mileageInMeters = mileageInMeters;
    }

    public final float getMileageInMeters() {
        return this.mileageInMeters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MileageReceived)) {
            return false;
        }
        MileageReceived other = (MileageReceived) o;
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, keeping equals consistent
        // with hashCode.
        return Float.compare(this.mileageInMeters, other.mileageInMeters) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.mileageInMeters);
    }

    @Override
    public String toString() {
        return "MileageReceived(mileageInMeters=" + this.mileageInMeters + ")";
    }
}
