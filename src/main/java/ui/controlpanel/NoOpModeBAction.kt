/*
 * Default mode B callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpModeBAction : () -> Unit {
    override fun invoke() = Unit
}
