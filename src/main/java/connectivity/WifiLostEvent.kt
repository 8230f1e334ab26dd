package connectivity

/**
 * Wifi network is no longer in range
 * @property name the name of the network
 */
class WifiLostEvent(val name: String) : Frame
