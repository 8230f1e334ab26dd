/*
 * Holds clock display state; the timestamp and text default to null.
 */
package app.math2

data class ClockViewState(
    val timeFormat: String = "HH:mm",
    val timestamp: Long? = null,
    val timeText: String? = null,
)
