/*
 * Default mode A callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpModeAAction : () -> Unit {
    override fun invoke() = Unit
}
