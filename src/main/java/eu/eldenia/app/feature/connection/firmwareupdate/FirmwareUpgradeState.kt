package eu.eldenia.app.feature.connection.firmwareupdate

import b.a.b.b.a.d_2

/**
 * Sealed, so handlers must cover start, progress, rebooting and failure.
 */
sealed class FirmwareUpgradeState : d_2() {
    data class Start(val message: String) : FirmwareUpgradeState()
    data class Progress(val progress: Int) : FirmwareUpgradeState()
    object Rebooting : FirmwareUpgradeState()

    object Failed : FirmwareUpgradeState()
}
