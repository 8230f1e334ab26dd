package app.mission.events;

public final class ProgressUpdate implements DeviceEvent {
    public ProgressUpdate(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgressUpdate)) {
            return false;
        }
        ProgressUpdate other = (ProgressUpdate) o;
        // Float.compare treats NaN as equal to itself.
        return Float.compare(progress, other.progress) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(progress);
    }

    @Override
    public String toString() {
        // Prints the same text as Progress.toString, so a log line alone does not show which type
        // it came from.
        return "Progress(progress=" + progress + ")";
    }

    public final float progress;
}
