/*
 * Default for the third mission callback; calling it does nothing at all.
 */
package ui.controlpanel

object NoOpThirdAction : () -> Unit {
    override fun invoke() = Unit
}
