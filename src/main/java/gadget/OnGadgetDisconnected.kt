package gadget

/** The sonar's connection has ended. */
object OnGadgetDisconnected
