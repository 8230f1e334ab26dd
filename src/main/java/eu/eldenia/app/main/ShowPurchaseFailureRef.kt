/*
 * Callback that hands a Dialog2 to the activity's showPurchaseFailureDialog without changing it.
 */
package eu.eldenia.app.main

import eu.eldenia.core.presentation.dialog.Dialog2

internal class ShowPurchaseFailureRef(private val receiver: MainSonarActivity) : (Dialog2) -> Unit {

    override fun invoke(p0: Dialog2) {
        receiver.showPurchaseFailureDialog(p0)
    }
}
