/*
 * Carries the Device to connect to, and equality follows Device's own equals.
 */
package app.event2

import app.device5.Device

data class OnConfirmInitiateConnection(val device: Device)
