package app.events3

/**
 * The palette title as typed.
 */
data class SetTitleEvent(
    val title: String
) : Event
