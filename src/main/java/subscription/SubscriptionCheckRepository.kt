package subscription

import app.network2.ApplicationInfo2
import eu.eldenia.features.subscriptions.data.api.volturnus.CheckSubscriptionRequestBody
import volturnus.VolturnusApi

internal class SubscriptionCheckRepository(
    private val volturnusApi: VolturnusApi,
    private val applicationInfo: ApplicationInfo2,
) : UserSource {

    override suspend fun loadUser(): ApiResult<User> = volturnusApi.loadUser()

    /**
     * Checks a purchase with the backend; the app id is read on each call, not captured at
     * construction.
     */
    override suspend fun loadUser(purchaseToken: String, packageName: String): ApiResult<User> {
        val appId = applicationInfo.appId()
        val requestBody = CheckSubscriptionRequestBody(
            appId,
            purchaseToken,
            packageName,
        )
        return volturnusApi.checkSubscription(requestBody)
    }

}
