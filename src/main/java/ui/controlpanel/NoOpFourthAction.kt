/*
 * Default for the fourth mission callback; calling it does nothing at all.
 */
package ui.controlpanel

object NoOpFourthAction : () -> Unit {
    override fun invoke() = Unit
}
