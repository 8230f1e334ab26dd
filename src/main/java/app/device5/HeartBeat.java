package app.device5;

/**
 * Stateless connection status, separate from the HeartBeatEvent connect result.
 */
public final class HeartBeat implements DeviceConnection.ConnectionStatus {
    public static final HeartBeat INSTANCE = new HeartBeat();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeartBeat)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 85614446;
    }

    @Override
    public String toString() {
        return "HeartBeat";
    }
}
