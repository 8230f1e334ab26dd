package colorpalette

/**
 * Navigation closing the palette list without a selection.
 */
data object FilterState : ColorPaletteNavigation
