/*
 * Default session callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpSessionAction : () -> Unit {
    override fun invoke() = Unit
}
