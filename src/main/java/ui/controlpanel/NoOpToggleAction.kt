/*
 * Default toggle callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpToggleAction : () -> Unit {
    override fun invoke() = Unit
}
