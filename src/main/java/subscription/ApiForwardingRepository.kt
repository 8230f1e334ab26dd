package subscription

import config.ConfigApi

/**
 * Forwards product loading unchanged to the config API, with no caching.
 */
internal class ApiForwardingRepository(
    private val api: ConfigApi,
) : ProductSource {
    override suspend fun loadProducts(): ApiResult<GeoProducts> = api.loadProducts()
}
