/*
 * Default for the first mission callback; calling it does nothing at all.
 */
package ui.controlpanel

object NoOpFirstAction : () -> Unit {
    override fun invoke() = Unit
}
