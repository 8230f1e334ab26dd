package connectivity

/**
 * An event that a connection source reports about the link to a gadget's network or device
 * (available, connected, its name, lost).
 */
interface Frame
