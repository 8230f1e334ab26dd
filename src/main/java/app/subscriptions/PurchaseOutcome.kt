/*
 * Results of a purchase attempt; only PurchaseFail carries data, which is the prompt to show.
 */
package app.subscriptions

import app.base.IdentifiedObject
import dialog.Prompt

internal sealed class PurchaseOutcome : IdentifiedObject() {
    data object NotEligible : PurchaseOutcome()
    data object NoInternet : PurchaseOutcome()
    /**
     * Holds a prompt such as the one built by PurchaseFailureMapper.toErrorModel.
     */
    data class PurchaseFail(val model: Prompt) : PurchaseOutcome()
    data object AgreementConsent : PurchaseOutcome()
    data object Unknown : PurchaseOutcome()
}
