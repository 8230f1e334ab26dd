package app.device5;

/**
 * Stateless result; use INSTANCE. All instances are equal, since equals checks only the type.
 */
public final class OnMissionCompleted implements DeviceConnection.ConnectResult {
    public static final OnMissionCompleted INSTANCE = new OnMissionCompleted();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnMissionCompleted)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -2022718641;
    }

    @Override
    public String toString() {
        return "OnMissionCompleted";
    }
}
