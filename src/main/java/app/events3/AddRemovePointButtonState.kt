/*
 * Immutable UI state for the point button; enabled defaults to true.
 */
package app.events3

data class AddRemovePointButtonState(
    val enabled: Boolean = true,
)
