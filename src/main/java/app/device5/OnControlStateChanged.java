package app.device5;

import app.boat.BoatMode;

/**
 * The mode may be null, and hashCode maps null to 0.
 */
public final class OnControlStateChanged implements DeviceConnection.ConnectResult {
    public final BoatMode controlState;

    public OnControlStateChanged(BoatMode boatMode) {
        this.controlState = boatMode;
    }

    public final BoatMode getControlState() {
        return this.controlState;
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
        // Reference comparison: two events are equal only when they hold the same BoatMode object,
        // or both hold null.
        return this.controlState == other.controlState;
    }

    @Override
    public int hashCode() {
        BoatMode controlState = this.controlState;
        return controlState == null ? 0 : controlState.hashCode();
    }

    @Override
    public String toString() {
        return "OnControlStateChanged(controlState=" + this.controlState + ")";
    }
}
