/*
 * Maps a bad-request error's code to a user-points failure, keeping the server message and code.
 * Codes 8001 to 8004 each give a distinct failure, e.g. 8003 gives NotEnoughPointsFailure; other
 * exception types, missing details or unlisted codes yield null.
 */
package app.subscriptions.mapping

import app.error2.Failure
import eu.eldenia.core.network.exception.BadRequestException
import eu.eldenia.core.network.exception.HttpException
import eu.eldenia.features.subscriptions.domain.failure.UserPointsFailure

fun toUserPointsFailure(exception: HttpException): Failure? =
    (exception as? BadRequestException)?.details?.let {
        when (it.errorCode) {
            8001 -> UserPointsFailure.FeatureNotFoundFailure(it.message, it.errorCode)
            8002 -> UserPointsFailure.PriceChangedFailure(it.message, it.errorCode)
            8003 -> UserPointsFailure.NotEnoughPointsFailure(it.message, it.errorCode)
            8004 -> UserPointsFailure.FailedToOrderPremium(it.message, it.errorCode)
            else -> null
        }
    }
