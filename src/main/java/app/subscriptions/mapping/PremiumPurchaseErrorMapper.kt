/*
 * Translates a backend HTTP error into a premium-purchase failure, using the error code in a
 * bad-request response's details. Any other exception type, missing details or an unlisted code
 * gives null, leaving that case to the caller.
 */
package app.subscriptions.mapping

import app.error2.Failure
import eu.eldenia.core.network.exception.BadRequestException
import eu.eldenia.core.network.exception.HttpException
import eu.eldenia.features.subscriptions.domain.failure.PremiumPurchaseFailure

fun toPremiumPurchaseFailure(exception: HttpException): Failure? =
    (exception as? BadRequestException)?.details?.let {
        // Each listed code has its own failure type carrying the message and code, e.g. 7003 gives
        // PurchaseRejectedFailure and 7006 gives null.
        when (it.errorCode) {
            7001 -> PremiumPurchaseFailure.PurchaseUnknownFailure(it.message, it.errorCode)
            7002 -> PremiumPurchaseFailure.PurchaseCancelledFailure(it.message, it.errorCode)
            7003 -> PremiumPurchaseFailure.PurchaseRejectedFailure(it.message, it.errorCode)
            7004 -> PremiumPurchaseFailure.PurchaseNotAllowedFailure(it.message, it.errorCode)
            7005 -> PremiumPurchaseFailure.PurchaseServiceFailure(it.message, it.errorCode)
            7201 -> PremiumPurchaseFailure.PurchaseTimeoutFailure(it.message, it.errorCode)
            7202 -> PremiumPurchaseFailure.InvalidPurchaseFailure(it.message, it.errorCode)
            else -> null
        }
    }
