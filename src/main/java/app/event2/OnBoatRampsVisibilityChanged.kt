/*
 * A map settings event carrying the new boat ramp visibility as a Boolean.
 */
package app.event2

data class OnBoatRampsVisibilityChanged(val value: Boolean) : MapEvent
