/*
 * Turns the premium promo screen's user events into one-shot view events that either close the
 * screen or open a web view with a shop link or a checkout URL built from the user's token.
 * Creating the view records that the promo was shown, and only that case runs outside a uniflow
 * action.
 */
package eu.eldenia.app.feature.premium.promo

import eu.eldenia.app.registration.preferences.UserManager
import eu.eldenia.app.utils.CommonPreferences
import eu.eldenia.app.utils.UrlFactory
import io.uniflow.androidx.flow.AndroidDataFlow

class FishDeeperPremiumPromoViewModel(
    private val userManager: UserManager,
    private val commonPreferences: CommonPreferences
) : AndroidDataFlow() {

    internal fun handleEvent(action: FishDeeperPremiumEvent) {
        when (action) {
            is FishDeeperPremiumEvent.OnViewCreated ->
                commonPreferences.setPremiumPromoShown(true)
            is FishDeeperPremiumEvent.OnCloseClicked ->
                action { sendEvent(FishDeeperPremiumViewEvent.Close) }
            is FishDeeperPremiumEvent.OnGetItNowClicked ->
                action {
                    // With no current user or no token, an empty string is passed to the URL
                    // builder.
                    val originUrl = UrlFactory.FishDeeperPremium.getWooCommerceUrl(
                        userManager.getCurrentUser()?.token ?: ""
                    )
                    sendEvent(FishDeeperPremiumViewEvent.ShowWebView(originUrl))
                }
            is FishDeeperPremiumEvent.OnLearnMoreClicked ->
                action { sendEvent(FishDeeperPremiumViewEvent.ShowWebView(FISH_DEEPER_LINK)) }
        }
    }

    companion object {
        private const val FISH_DEEPER_LINK = "https://www.shop.example/"
    }
}
