package app.mission.events;

public final class OnMissionRecovery implements ConnectionAttempt {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnMissionRecovery)) {
            return false;
        }
        // With no fields, all OnMissionRecovery objects are equal and share the fixed hashCode
        // below.
        return true;
    }

    @Override
    public int hashCode() {
        return 841407172;
    }

    @Override
    public String toString() {
        return "OnMissionRecovery";
    }

    public static final OnMissionRecovery INSTANCE = new OnMissionRecovery();
}
