package app.mission.events;

public final class OnMissionProgressChanged implements ConnectionAttempt {
    public OnMissionProgressChanged(float progress, long remainingTime) {
        this.progress = progress;
        this.remainingTime = remainingTime;
    }

    public float getProgress() {
        return progress;
    }

    public long getRemainingTime() {
        return remainingTime;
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
        // Both fields must match. Progress uses Float.compare, so a NaN progress still equals a
        // NaN progress.
        if (Float.compare(progress, other.progress) != 0) {
            return false;
        }
        return remainingTime == other.remainingTime;
    }

    @Override
    public int hashCode() {
        // Example: progress 0.0f hashes to 0 and remainingTime 5 hashes to 5, giving 0 * 31 + 5 =
        // 5.
        return Float.hashCode(progress) * 31 + Long.hashCode(remainingTime);
    }

    @Override
    public String toString() {
        return "OnMissionProgressChanged(progress=" + progress + ", remainingTime=" + remainingTime + ")";
    }

    public final float progress;
    public final long remainingTime;
}
