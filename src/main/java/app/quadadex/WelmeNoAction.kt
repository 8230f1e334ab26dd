/*
 * Describes one action as an immutable record, where DEFAULT uses the None operation and leaves
 * every other field at its default.
 */
package app.quadadex

data class WelmeNoAction(
    val id: Long? = null,
    val operation: ActionType,
    val timeEngaged: Long? = null,
    val value: ToggleState = ToggleState.None,
    val location: LocationModel = LocationModel.EMPTY,
    val origin: ActionSource = ActionSource.None) {

    companion object {
        val DEFAULT = WelmeNoAction(operation = ActionType.None)
    }
}
