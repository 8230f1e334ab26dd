/*
 * Default settings callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpSettingsAction : () -> Unit {
    override fun invoke() = Unit
}
