/*
 * Reads and spends the user's points through the points API, unwrapping each response into a
 * points model; spending first converts the order into a request body.
 */
package subscription

import app.subscriptions.mapping2.OrderModel
import eu.eldenia.features.subscriptions.data.api.benefits.HydraApi
import eu.eldenia.features.subscriptions.data.model.UserPointsModel
import network.client.unwrapBody

class HydraRepository(private val hydraApi: HydraApi) : TransactionSource {
    override suspend fun loadTransactions(): UserPointsModel = hydraApi.getUserPoints().unwrapBody()
    override suspend fun submitTransaction(order: OrderModel): UserPointsModel =
        toRequestBody(order).let {
            hydraApi.spendUserPoints(it).unwrapBody()
        }

    /**
     * Passes the order's key, quantity and point price by position, so they must match the body
     * constructor's parameter order.
     */
    fun toRequestBody(order: OrderModel): HydraApi.SpendPointsRequestBody = with(order) {
        HydraApi.SpendPointsRequestBody(key, quantity, priceInPoints)
    }
}
