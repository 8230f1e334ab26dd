package core.ui.mvi.base.event

/**
 * Base of the one-off events that a view model hands to its screen (navigate, show a message).
 */
abstract class UiEvent
