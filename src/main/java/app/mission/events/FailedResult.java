package app.mission.events;

public final class FailedResult implements DeviceEvent {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FailedResult)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1670586964;
    }

    @Override
    public String toString() {
        // Prints the same text as FailedState.toString, yet the two types never compare equal.
        return "Failed";
    }

    public static final FailedResult INSTANCE = new FailedResult();
}
