package colorpalette

/**
 * What the palette list screen dispatches to ColorPaletteViewModel.dispatch.
 */
sealed interface ColorPaletteEvent

/**
 * What ColorPaletteViewModel.events emits for ColorPaletteListFragment to carry out.
 */
sealed interface ColorPaletteNavigation
