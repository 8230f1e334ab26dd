/*
 * Default close callback for the control panel; invoking it has no effect.
 */
package ui.controlpanel

object NoOpCloseAction : () -> Unit {
    override fun invoke() = Unit
}
