/*
 * Holds a toast's title, message and visibility flag together in one event.
 */
package app.event2

data class OnUpdateMissingMapToastStateRequired(
    val title: String,
    val message: String,
    val isVisible: Boolean,
)
