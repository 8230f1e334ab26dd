/*
 * Default for the second mission callback; calling it does nothing at all.
 */
package ui.controlpanel

object NoOpSecondAction : () -> Unit {
    override fun invoke() = Unit
}
