/*
 * Turns a user-points server model into flat UserPoints rows and turns one row back into an
 * OrderModel. toOperationBenefits yields one row per operation-benefit pair, each also carrying
 * the account's total points. toUserPointsSnapshot takes one row's benefit key, price and
 * redeemable count.
 */
package app.subscriptions.mapping

import app.subscriptions.mapping2.OrderModel
import billing.AvailableBenefit
import billing.AvailableOperation
import billing.UserPoints
import eu.eldenia.features.subscriptions.data.model.UserPointsModel

object UserPointsMapper {

    // Pairs every available operation with every available benefit.
    fun toOperationBenefits(model: UserPointsModel) =
        model.totalPoints.let { totalPoints ->
            model.availableOperations
                .map {
                    with(it) {
                        AvailableOperation(
                            key,
                            maxPerPeriodAvailable,
                            currentPeriodCount
                        )
                    }
                }.flatMap { operation ->
                    model.availableBenefits.map {
                        // Rows are grouped by operation: operations A, B and benefits X, Y give
                        // (A,X), (A,Y), (B,X), (B,Y), and an empty list on either side gives no
                        // rows.
                        with(it) {
                            UserPoints(
                                totalPoints,
                                operation,
                                AvailableBenefit(
                                    key,
                                    priceInPoints,
                                    availableForUser,
                                    limitPerUser
                                )
                            )
                        }
                    }
                }
        }

    fun toUserPointsSnapshot(userPoints: UserPoints) =
        OrderModel(userPoints.benefit.key,
            quantity = userPoints.redeemableCount,
            priceInPoints = userPoints.benefit.priceInPoints
        )
}
