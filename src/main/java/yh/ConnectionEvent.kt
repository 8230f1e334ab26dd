package yh

/**
 * Events of the connection manager besides the device's states.
 */
sealed interface ConnectionEvent {
    /** The current network's SSID is on the blocked list, so no connection is made. */
    data object ConnectionBlocked : ConnectionEvent
}
