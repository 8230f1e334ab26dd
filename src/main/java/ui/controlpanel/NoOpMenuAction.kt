/*
 * Default menu callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpMenuAction : () -> Unit {
    override fun invoke() = Unit
}
