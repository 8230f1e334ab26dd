package app.event2

/**
 * A singleton overlay action with no fields, so every dispatch compares equal.
 */
data object ActionKindRequest : OverlayAction
