/*
 * Backs the expired-premium screen: construction fills the state with the first feature's
 * formatted expiry, and the get-premium action builds a premium URL from the current user's token
 * and sends it as a ShowWebView event.
 */
package eu.eldenia.app.feature.premium.expired

import io.uniflow.androidx.flow.AndroidDataFlow
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRegistry
import eu.eldenia.app.registration.preferences.UserManager
import eu.eldenia.app.utils.UrlFactory
import eu.eldenia.app.utils.datetime.DateTimeFormatter

class PremiumExpiredViewModel(
    private val clientIdRegistry: ClientIdRegistry,
    private val dateTimeFormatter: DateTimeFormatter,
    private val userManager: UserManager
) : AndroidDataFlow(PremiumState(expiresInfo = "--")) {

    init {
        setPremiumExpiredSince()
    }

    private fun setPremiumExpiredSince() = action {
        val clientInfo = clientIdRegistry.getInfo().getOrNull()
        val features = clientInfo?.features.orEmpty()

        // With no features, the "--" placeholder set in the constructor stays.
        if (features.isNotEmpty()) {
            val formattedDate = dateTimeFormatter.format(features[0].expires)
            setState(PremiumState(expiresInfo = formattedDate))
        }
    }

    internal fun handleEvent(event: PremiumAction) = action {
        when (event) {
            is PremiumAction.OnGetPremiumClicked -> {
                // With no current user or no token, an empty string is passed on instead.
                val loginToken = userManager.currentUser()?.token ?: ""
                val url = UrlFactory.Premium.urlFor(loginToken)
                sendEvent(ShowWebView(url))
            }
        }
    }
}
