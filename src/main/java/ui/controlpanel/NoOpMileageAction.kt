/*
 * Default mileage callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpMileageAction : () -> Unit {
    override fun invoke() = Unit
}
