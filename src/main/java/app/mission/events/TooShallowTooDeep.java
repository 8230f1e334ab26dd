package app.mission.events;

public final class TooShallowTooDeep implements ConnectionAttempt {
    public TooShallowTooDeep(boolean isTooShallowOrToDeep) {
        this.isTooShallowOrToDeep = isTooShallowOrToDeep;
    }

    public boolean isTooShallowOrToDeep() {
        return isTooShallowOrToDeep;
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
        // A single flag decides equality, so only two distinct values exist.
        return isTooShallowOrToDeep == other.isTooShallowOrToDeep;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(isTooShallowOrToDeep);
    }

    @Override
    public String toString() {
        return "TooShallowTooDeep(isTooShallowOrToDeep=" + isTooShallowOrToDeep + ")";
    }

    public final boolean isTooShallowOrToDeep;
}
