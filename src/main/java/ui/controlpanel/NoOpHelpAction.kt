/*
 * Default help callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpHelpAction : () -> Unit {
    override fun invoke() = Unit
}
