/*
 * Callback passing a String to the activity's showFirmwareUpgradeFragment.
 */
package eu.eldenia.app.main

internal class ShowFirmwareUpgradeRef(private val receiver: MainSonarActivity) : (String) -> Unit {

    override fun invoke(p0: String) {
        receiver.showFirmwareUpgradeFragment(p0)
    }
}
