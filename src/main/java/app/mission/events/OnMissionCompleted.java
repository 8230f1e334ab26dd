package app.mission.events;

public final class OnMissionCompleted implements ConnectionAttempt {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnMissionCompleted)) {
            return false;
        }
        // Carries no data, so every OnMissionCompleted equals every other and shares one fixed
        // hash.
        return true;
    }

    @Override
    public int hashCode() {
        return -2086403844;
    }

    @Override
    public String toString() {
        return "OnMissionCompleted";
    }

    public static final OnMissionCompleted INSTANCE = new OnMissionCompleted();
}
