package core.ui.mvi.base.event

import io.uniflow.core.flow.data.UIEvent

/**
 * Base of the one-off events that a view model hands to its screen (navigate, show a message).
 */
abstract class UiEvent : UIEvent()
