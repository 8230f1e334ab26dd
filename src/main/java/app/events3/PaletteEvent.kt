package app.events3

/**
 * What DepthSliderViewModel.eventFlow emits for AddEditColorPaletteFragment to carry out.
 */
interface PaletteEvent
