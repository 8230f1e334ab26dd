/*
 * A map settings event whose Boolean value is the new bathymetry visibility.
 */
package app.event2

data class OnBathymetryVisibilityChanged(val value: Boolean) : MapEvent
