package app.device5;

/**
 * Singleton connect result. Its toString prints HeartBeat, the same text as the HeartBeat status.
 */
public final class HeartBeatEvent implements DeviceConnection.ConnectResult {
    public static final HeartBeatEvent INSTANCE = new HeartBeatEvent();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeartBeatEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1861247797;
    }

    @Override
    public String toString() {
        return "HeartBeat";
    }
}
