package app.mission.events;

public final class Progress implements DeviceData {
    public Progress(float progress) {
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
        if (!(o instanceof Progress)) {
            return false;
        }
        Progress other = (Progress) o;
        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, just as
        // Float.hashCode does.
        return Float.compare(progress, other.progress) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(progress);
    }

    @Override
    public String toString() {
        return "Progress(progress=" + progress + ")";
    }

    public final float progress;
}
