/*
 * Default for the eighth mission callback; calling it does nothing at all.
 */
package ui.controlpanel

object NoOpEighthAction : () -> Unit {
    override fun invoke() = Unit
}
