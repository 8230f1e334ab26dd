package eu.eldenia.app.feature.premium.promo

import mvi.core.flow.action.model.ViewEvent

/**
 * Either Close, or ShowWebView carrying the URL to open.
 */
sealed class FishDeeperPremiumViewEvent: ViewEvent() {
    object Close: FishDeeperPremiumViewEvent()
    data class ShowWebView(val url: String): FishDeeperPremiumViewEvent()
}
