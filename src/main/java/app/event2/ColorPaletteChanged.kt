package app.event2

import app.mapstyle.ColorPalette

/** The personal bathymetry's colour palette, sent at each change of the one picked. */
data class ColorPaletteChanged(val palette: ColorPalette)
