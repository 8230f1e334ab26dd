package app.mission.events;

public final class HeartBeat implements ConnectionAttempt {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeartBeat)) {
            return false;
        }
        // HeartBeat has no state, so any two HeartBeat objects are equal and INSTANCE behaves like
        // a new one.
        return true;
    }

    @Override
    public int hashCode() {
        return -263726978;
    }

    @Override
    public String toString() {
        return "HeartBeat";
    }

    public static final HeartBeat INSTANCE = new HeartBeat();
}
