/*
 * UI states for a firmware upgrade: a start message, integer progress, a rebooting step, and
 * failure.
 */
package eu.eldenia.app.feature.connection.firmwareupdate

import io.uniflow.core.flow.data.UIState

sealed class FirmwareUpgradeState : UIState() {
    data class Start(val message: String) : FirmwareUpgradeState()
    data class Progress(val progress: Int) : FirmwareUpgradeState()
    object Rebooting : FirmwareUpgradeState()

    object Failed : FirmwareUpgradeState()
}
