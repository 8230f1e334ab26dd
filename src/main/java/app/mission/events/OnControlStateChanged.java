package app.mission.events;

import app.boat.BoatMode;

public final class OnControlStateChanged implements ConnectionAttempt {
    public OnControlStateChanged(BoatMode controlState) {
        this.controlState = controlState;
    }

    public BoatMode getControlState() {
        return controlState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnControlStateChanged)) {
            return false;
        }
        OnControlStateChanged other = (OnControlStateChanged) o;
        // This is a reference comparison. A null control state is accepted, and two nulls count as
        // equal.
        return controlState == other.controlState;
    }

    @Override
    public int hashCode() {
        BoatMode controlState = this.controlState;
        // Null hashes to 0, which keeps hashing consistent with equals for null-state events.
        return controlState == null ? 0 : controlState.hashCode();
    }

    @Override
    public String toString() {
        return "OnControlStateChanged(controlState=" + controlState + ")";
    }

    public final BoatMode controlState;
}
