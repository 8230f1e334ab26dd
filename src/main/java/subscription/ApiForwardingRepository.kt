/*
 * Serves product loading by passing the call straight to the config API, with no caching or error
 * handling added.
 */
package subscription

import config.ConfigApi
import eu.eldenia.features.subscriptions.data.model.PremiumPlusModel

internal class ApiForwardingRepository(
    private val api: ConfigApi,
) : ProductSource {
    override suspend fun loadProducts(): PremiumPlusModel = api.loadProducts()
}
