/*
 * Event for a sonar gadget that did not connect, carrying low-battery and out-of-water flags.
 */
package app.mission2

import app.connection2.SonarType

data class OnGadgetNotConnected(val deviceType: SonarType, val wasBatteryLow: Boolean, val wasOutOfWater: Boolean)
