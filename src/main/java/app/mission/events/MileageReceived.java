package app.mission.events;

public final class MileageReceived implements ConnectionAttempt {
    public MileageReceived(float mileageInMeters) {
        this.mileageInMeters = mileageInMeters;
    }

    public float getMileageInMeters() {
        return mileageInMeters;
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
        // Float.compare makes NaN equal to NaN and separates 0.0f from -0.0f. A plain == would do
        // the opposite in both cases.
        return Float.compare(mileageInMeters, other.mileageInMeters) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(mileageInMeters);
    }

    @Override
    public String toString() {
        return "MileageReceived(mileageInMeters=" + mileageInMeters + ")";
    }

    public final float mileageInMeters;
}
