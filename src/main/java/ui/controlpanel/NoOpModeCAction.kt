/*
 * Default mode C callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpModeCAction : () -> Unit {
    override fun invoke() = Unit
}
