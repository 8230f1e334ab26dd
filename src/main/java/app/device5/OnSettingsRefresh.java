package app.device5;

/**
 * Stateless result; use INSTANCE. Any other instance still counts as equal, because equals checks
 * only the type.
 */
public final class OnSettingsRefresh implements DeviceConnection.ConnectResult {
    public static final OnSettingsRefresh INSTANCE = new OnSettingsRefresh();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnSettingsRefresh)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash agrees with equals, since all instances are equal.
        return 454228488;
    }

    @Override
    public String toString() {
        return "OnSettingsRefresh";
    }
}
