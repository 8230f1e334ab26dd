/*
 * Click handler that does nothing; the panel passes it as the disabled clickable's onClick.
 */
package ui.controlpanel

object NoOpClickAction : () -> Unit {
    override fun invoke() = Unit
}
