package app.events3

/**
 * What the palette editor screen dispatches to DepthSliderViewModel.dispatch.
 */
interface Event
