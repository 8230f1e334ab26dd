/*
 * Default for the sixth mission callback; calling it does nothing at all.
 */
package ui.controlpanel

object NoOpSixthAction : () -> Unit {
    override fun invoke() = Unit
}
