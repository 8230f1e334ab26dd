/*
 * Wraps an ExtenderState as a DeviceConnection.ConnectionStatus rather than a ConnectResult.
 * Equality and hash depend only on that state.
 */
package app.device5

class StateChangedEvent(val state: ExtenderState) : DeviceConnection.ConnectionStatus {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateChangedEvent) return false

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "StateChanged(state=$state)"
    }
}
