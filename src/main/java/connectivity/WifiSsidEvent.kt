package connectivity

/**
 * Wifi network is available in range
 * @property name network name
 */
class WifiSsidEvent(val name: String) : Frame
