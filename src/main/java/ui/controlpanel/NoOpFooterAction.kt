/*
 * Default footer callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpFooterAction : () -> Unit {
    override fun invoke() = Unit
}
