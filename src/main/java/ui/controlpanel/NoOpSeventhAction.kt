/*
 * Default for the seventh mission callback; calling it does nothing at all.
 */
package ui.controlpanel

object NoOpSeventhAction : () -> Unit {
    override fun invoke() = Unit
}
