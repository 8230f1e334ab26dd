package colorpalette

/**
 * Event asking to open the editor for a new palette.
 */
data object OnAddColorPalette : ColorPaletteEvent
