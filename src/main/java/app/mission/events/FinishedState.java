package app.mission.events;

public final class FinishedState implements DeviceData {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FinishedState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -2013510016;
    }

    @Override
    public String toString() {
        // Prints the same text as FinishResult, yet the two types never compare equal.
        return "Finish";
    }

    public static final FinishedState INSTANCE = new FinishedState();
}
