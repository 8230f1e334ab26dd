/*
 * Shows when premium ends: on construction it reads the client id's features and replaces the "--"
 * placeholder state with a formatted expiry date.
 */
package eu.eldenia.app.feature.premium.active

import io.uniflow.androidx.flow.AndroidDataFlow
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRegistry
import eu.eldenia.app.utils.datetime.DateTimeFormatter

class PremiumActiveViewModel(
    private val clientIdRegistry: ClientIdRegistry,
    private val dateTimeFormatter: DateTimeFormatter
) : AndroidDataFlow(PremiumState(expiresInfo = "--")) {

    init {
        setPremiumActiveUntil()
    }

    private fun setPremiumActiveUntil() = action {
        val clientId = clientIdRegistry.getInfo().getOrNull()
        val features = clientId?.features.orEmpty()

        // If getOrNull yields null or there are no features, the placeholder stays; otherwise only
        // the first feature's expiry is shown.
        if (features.isNotEmpty()) {
            val formattedDate = dateTimeFormatter.format(features[0].expires)
            setState(PremiumState(expiresInfo = formattedDate))
        }
    }
}
