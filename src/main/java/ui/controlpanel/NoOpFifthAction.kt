/*
 * Default for the fifth mission callback; calling it does nothing at all.
 */
package ui.controlpanel

object NoOpFifthAction : () -> Unit {
    override fun invoke() = Unit
}
