/*
 * Defines the closed set of events a paywall screen can receive: initialisation, offer loading,
 * link clicks, product selection, purchase completion, premium activation and failures. Because
 * the interface is sealed, a when over PaywallEvent can cover every case without an else branch.
 */
package app.subscriptions

import app.error2.Failure
import billing.OfferId
import billing.OfferPlanState
import billing.PurchaseResult
import eu.eldenia.features.subscriptions.domain.entity.ProductId

sealed interface PaywallEvent {

    data class OnInit(
        val showOffers: Boolean,
        val showYearPlan: Boolean,
    ) : PaywallEvent

    data class OnReceivedProductOfferDetails(
        val productBundle: OfferPlanState,
        val showYearPlan: Boolean,
    ) : PaywallEvent

    data object OnRegularTermsAndConditionsClicked : PaywallEvent

    data object OnPremiumPlusTermsAndConditionsClicked : PaywallEvent

    data object OnPrivacyPolicyClicked : PaywallEvent

    data class OnUpdatePremium(
        val isPremiumPlus: Boolean,
    ) : PaywallEvent

    data class OnUpdateAgreementsClicked(
        val messageId: Long,
    ) : PaywallEvent

    data class CloseClicked(
        val encodedPath: String?,
        val returnToMain: Boolean?,
    ) : PaywallEvent

    data object AboutDepthMapsClicked : PaywallEvent

    data class OnPurchaseProductSelected(
        val productId: ProductId,
        val offerId: OfferId?,
        val isEligible: Boolean,
    ) : PaywallEvent

    /**
     * This event carries the ids as plain strings, unlike OnPurchaseProductSelected's ProductId
     * and OfferId, and its result may be null.
     */
    data class OnPurchaseFlowCompleted(
        val productId: String,
        val offerId: String?,
        val result: PurchaseResult?,
    ) : PaywallEvent

    data class OnDialogDismissed(
        val messageId: Long,
    ) : PaywallEvent

    data class GetOfferDetailsFailed(
        val failure: Failure,
    ) : PaywallEvent

    data class OnVerifyPurchasesFailed(
        val failure: Failure,
    ) : PaywallEvent

    data class OnPremiumActivationSucceeded(
        val isPremiumPlus: Boolean,
    ) : PaywallEvent

    /**
     * True only for OnPurchaseProductSelected, so callers can test for a selection without a type
     * check.
     */
    val isProductSelection: Boolean
        get() = this is OnPurchaseProductSelected
}
