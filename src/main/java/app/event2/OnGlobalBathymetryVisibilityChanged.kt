/*
 * A MapScanEvent rather than a MapEvent, unlike OnBathymetryVisibilityChanged; it carries a
 * Boolean toggle.
 */
package app.event2

data class OnGlobalBathymetryVisibilityChanged(val value: Boolean) : MapScanEvent
