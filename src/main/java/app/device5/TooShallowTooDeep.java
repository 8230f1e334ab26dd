package app.device5;

/**
 * Result carrying one flag. Two instances are equal exactly when their flags match.
 */
public final class TooShallowTooDeep implements DeviceConnection.ConnectResult {
    public final boolean isTooShallowOrToDeep;

    public TooShallowTooDeep(boolean isTooShallowOrToDeep) {
        this.isTooShallowOrToDeep = isTooShallowOrToDeep;
    }

    public final boolean isTooShallowOrToDeep() {
        return this.isTooShallowOrToDeep;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TooShallowTooDeep)) {
            return false;
        }
        TooShallowTooDeep other = (TooShallowTooDeep) o;
        return this.isTooShallowOrToDeep == other.isTooShallowOrToDeep;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isTooShallowOrToDeep);
    }

    @Override
    public String toString() {
        return "TooShallowTooDeep(isTooShallowOrToDeep=" + this.isTooShallowOrToDeep + ")";
    }
}
