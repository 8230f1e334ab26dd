package config

import eu.eldenia.features.subscriptions.data.model.PremiumPlusModel
import retrofit2.http.GET

/** The subscription service's Premium Plus state of the signed-in user (its expiry, device replacements, codes). */
interface ConfigApi {
    @GET("google/premiumPlus")
    suspend fun loadProducts(): PremiumPlusModel
}
