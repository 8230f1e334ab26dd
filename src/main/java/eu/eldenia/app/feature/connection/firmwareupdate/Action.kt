/*
 * Sealed firmware-upgrade events: a start with a message, integer progress, finish, or failure.
 */
package eu.eldenia.app.feature.connection.firmwareupdate

sealed class Action {

    data class FirmwareUpgradeStarted(val message: String) : Action()

    data class FirmwareUpgradeProgressed(val progress: Int) : Action()

    object FirmwareUpgradeFinished : Action()
    object FirmwareUpgradeFailed : Action()
}
