/*
 * Picks which premium screen to open from the client id's features, once at construction, and
 * sends the choice as a single navigation event.
 */
package eu.eldenia.app.feature.premium

import io.uniflow.androidx.flow.AndroidDataFlow
import androidx.lifecycle.viewModelScope
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRegistry
import kotlinx.coroutines.launch

class PremiumActivityViewModel(
        private val clientIdRegistry: ClientIdRegistry
) : AndroidDataFlow() {

    init {
        createEvent()
    }

    private fun createEvent() = viewModelScope.launch {
        val clientId = clientIdRegistry.getInfo().getOrNull()
        val features = clientId?.features.orEmpty()

        val now = System.currentTimeMillis()

        val event = when {
            features.isEmpty() -> PremiumViewEvent.OpenPremiumPromoView
            // A feature is active only while now is strictly before its expiry in milliseconds, so
            // one live feature among expired ones is enough.
            features.any { now < it.expires.time } -> PremiumViewEvent.OpenPremiumActiveView
            else -> PremiumViewEvent.OpenPremiumExpiredView
        }

        action { sendEvent(event) }
    }
}
