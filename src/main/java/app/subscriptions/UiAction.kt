/*
 * Actions the subscriptions UI can emit, covering navigation, web links, agreement updates and
 * starting a purchase.
 */
package app.subscriptions

internal sealed interface UiAction {
    /**
     * Both nested sealed classes are empty, and every action below implements UiAction directly.
     */
    sealed class NavigationAction: UiAction {}
    sealed class PurchaseAction: UiAction {}

    data class OpenWebView(val url: String) : UiAction
    data object Close : UiAction
    data object OpenAuthorization : UiAction
    data object OpenMainView : UiAction
    data object VerifyEmail : UiAction
    data object OpenMain : UiAction
    data object AddEmail : UiAction
    data object OpenPremiumPlusTermsAndConditions : UiAction
    data object OpenAboutDepthMaps : UiAction
    data object UpdateAgreements : UiAction
    /**
     * isPremiumPlus tells which premium tier is reported as active.
     */
    data class ShowPremiumActive(val isPremiumPlus: Boolean) : UiAction
    /**
     * offerId is nullable, so a purchase can be started for a product without naming an offer.
     */
    data class LaunchPurchaseFlow(
        val productId: String,
        val offerId: String?
    ) : UiAction
}
