package eu.eldenia.map

import io.uniflow.core.flow.data.UIState

/**
 * The state of a map screen, as its view model publishes it.
 */
abstract class MapState : UIState()
