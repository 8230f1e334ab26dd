/*
 * Default scan callback for the device state; invoking it changes nothing.
 */
package ui.controlpanel

object NoOpScanAction : () -> Unit {
    override fun invoke() = Unit
}
