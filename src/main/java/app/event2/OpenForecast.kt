/*
 * Carries a Long id and a title string together in one event.
 */
package app.event2

data class OpenForecast(
    val id: Long,
    val title: String,
)
