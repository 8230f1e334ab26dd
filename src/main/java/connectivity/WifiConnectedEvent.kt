package connectivity

/**
 * Wifi network connected
 * @property name network name
 * @property mac network mac
 */
class WifiConnectedEvent(val name: String, val mac: String) : Frame
