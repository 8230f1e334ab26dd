/*
 * Holds the popup's UI state, starting true with no messages.
 */
package app.contests.popup

data class WhatsNewState(
    val isCarp: Boolean = true,
    val messages: List<Any> = emptyList()
)
