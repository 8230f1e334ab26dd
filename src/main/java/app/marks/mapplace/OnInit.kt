package app.marks.mapplace

/**
 * Event that initializes the map place screen with the given mark id.
 */
data class OnInit(val id: String?, val isWelmeNoConnected: Boolean)
