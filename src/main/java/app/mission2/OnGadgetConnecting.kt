/*
 * Event for a sonar gadget that is connecting; connectedToController defaults to false.
 */
package app.mission2

import app.connection2.SonarType

data class OnGadgetConnecting(val deviceType: SonarType, val connectedToController: Boolean = false)
