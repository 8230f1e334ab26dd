/*
 * Overlay action value pairing a numeric id with a title string; equality compares both fields.
 */
package app.event2

data class Forecast(
    val id: Long,
    val title: String,
) : OverlayAction
