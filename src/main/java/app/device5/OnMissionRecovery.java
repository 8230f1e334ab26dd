package app.device5;

/**
 * Stateless result; use INSTANCE. equals checks only the type, so any instance matches.
 */
public final class OnMissionRecovery implements DeviceConnection.ConnectResult {
    public static final OnMissionRecovery INSTANCE = new OnMissionRecovery();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnMissionRecovery)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 427819537;
    }

    @Override
    public String toString() {
        return "OnMissionRecovery";
    }
}
