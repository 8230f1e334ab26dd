package app.device5;

/**
 * Stateless status; use INSTANCE. Equality checks only the type, which is why a fixed hash is
 * consistent.
 */
public final class DeeperInfoChanged implements DeviceConnection.ConnectionStatus {
    public static final DeeperInfoChanged INSTANCE = new DeeperInfoChanged();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeeperInfoChanged)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -616636897;
    }

    @Override
    public String toString() {
        return "DeeperInfoChanged";
    }
}
