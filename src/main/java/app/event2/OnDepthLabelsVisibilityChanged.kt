/*
 * A map settings event carrying the new depth label visibility as a Boolean.
 */
package app.event2

data class OnDepthLabelsVisibilityChanged(val value: Boolean) : MapEvent
