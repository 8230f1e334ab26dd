package app.notification

/**
 * Used to hold arbitrary [text]
 */
data class OtherAction(override val text: String) : TextHolder
