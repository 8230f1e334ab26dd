/*
 * Events the promo view model sends to the screen, which either close it or open a URL.
 */
package eu.eldenia.app.feature.premium.promo

import io.uniflow.core.flow.data.UIEvent

sealed class FishDeeperPremiumViewEvent: UIEvent() {
    object Close: FishDeeperPremiumViewEvent()
    data class ShowWebView(val url: String): FishDeeperPremiumViewEvent()
}
