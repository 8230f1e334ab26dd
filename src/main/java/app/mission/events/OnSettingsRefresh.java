package app.mission.events;

public final class OnSettingsRefresh implements ConnectionAttempt {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnSettingsRefresh)) {
            return false;
        }
        // Holds nothing, so equality depends only on type, and INSTANCE equals any new object.
        return true;
    }

    @Override
    public int hashCode() {
        return 867816123;
    }

    @Override
    public String toString() {
        return "OnSettingsRefresh";
    }

    public static final OnSettingsRefresh INSTANCE = new OnSettingsRefresh();
}
