/*
 * Holds the popup's only UI state, defaulting to metric.
 */
package colorpalettes.popup

data class ColorPalettesPopupState(
    val metricSystem: Boolean = true
)
