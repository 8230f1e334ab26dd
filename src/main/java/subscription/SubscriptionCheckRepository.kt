/*
 * Talks to the subscription backend. One overload fetches the product offers; the other submits a
 * purchase token with the package name and app id for processing. Both unwrap the response body
 * directly into the returned model.
 */
package subscription

import app.network2.ApplicationInfo2
import eu.eldenia.features.subscriptions.data.api.volturnus.CheckSubscriptionRequestBody
import eu.eldenia.features.subscriptions.data.api.volturnus.VolturnusApi
import eu.eldenia.features.subscriptions.data.model.ProcessTransactionModel
import eu.eldenia.features.subscriptions.data.model.ProductOfferModel
import network.client.unwrapBody

internal class SubscriptionCheckRepository(
    private val volturnusApi: VolturnusApi,
    private val applicationInfo: ApplicationInfo2,
) : UserSource {

    override suspend fun loadUser(): List<ProductOfferModel> = volturnusApi.getProducts().unwrapBody()

    override suspend fun loadUser(purchaseToken: String, packageName: String): ProcessTransactionModel {
        // The app id is read on every call rather than stored in the class.
        val appId = applicationInfo.appId()
        val requestBody = CheckSubscriptionRequestBody(
            appId,
            purchaseToken,
            packageName,
        )
        return volturnusApi.processTransaction(requestBody).unwrapBody()
    }

}
