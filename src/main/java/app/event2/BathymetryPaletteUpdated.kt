/*
 * Map event pairing a color palette with its enabled flag, printed under its own label.
 */
package app.event2

import app.mapstyle.ColorPalette

internal data class BathymetryPaletteUpdated(
    val value: ColorPalette,
    val isEnabled: Boolean,
) : MapEvent {

    override fun toString(): String = "OnGlobalBathymetryColorPaletteUpdated(value=$value, isEnabled=$isEnabled)"
}
