package app.device5;

/**
 * Stateless connect result; use INSTANCE. equals looks only at the type, so every instance matches
 * every other.
 */
public final class ReturnedToHomePoint implements DeviceConnection.ConnectResult {
    public static final ReturnedToHomePoint INSTANCE = new ReturnedToHomePoint();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReturnedToHomePoint)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash is enough because all instances compare equal.
        return 1546353494;
    }

    @Override
    public String toString() {
        return "ReturnedToHomePoint";
    }
}
