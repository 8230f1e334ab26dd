package app.mission.events;

public final class FailedState implements DeviceData {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FailedState)) {
            return false;
        }
        // With no fields, every FailedState equals every other, and the fixed hashCode keeps that
        // consistent.
        return true;
    }

    @Override
    public int hashCode() {
        return -2021044694;
    }

    @Override
    public String toString() {
        return "Failed";
    }

    public static final FailedState INSTANCE = new FailedState();
}
