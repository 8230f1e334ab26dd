package app.device5;

/**
 * Progress and remaining time are stored as given, and no range or unit is enforced here.
 */
public final class OnMissionProgressChanged implements DeviceConnection.ConnectResult {
    public final float progress;
    public final long remainingTime;

    public OnMissionProgressChanged(float progress, long remainingTime) {
        this.progress = progress;
        this.remainingTime = remainingTime;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final long getRemainingTime() {
        return this.remainingTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnMissionProgressChanged)) {
            return false;
        }
        OnMissionProgressChanged other = (OnMissionProgressChanged) o;
        if (Float.compare(this.progress, other.progress) != 0) {
            return false;
        }
        return this.remainingTime == other.remainingTime;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds in the high 32 bits. For example, progress 0.0 and remainingTime 5
        // give 0 * 31 + 5 = 5.
        return Float.hashCode(this.progress) * 31 + Long.hashCode(this.remainingTime);
    }

    @Override
    public String toString() {
        return "OnMissionProgressChanged(progress=" + this.progress + ", remainingTime=" + this.remainingTime + ")";
    }
}
