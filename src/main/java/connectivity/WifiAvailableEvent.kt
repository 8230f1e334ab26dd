package connectivity

/**
 * Wifi network is available in range
 * @property name network name
 * @property mac network mac
 */
class WifiAvailableEvent(val name: String, val mac: String) : Frame
