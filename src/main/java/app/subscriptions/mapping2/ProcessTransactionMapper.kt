/*
 * Converts transaction verification results both ways between PurchaseVerification and
 * ProcessTransactionModel, with the expiry date carried as text in the model.
 */
package app.subscriptions.mapping2

import app.location2.DateFormatter
import billing.PurchaseVerification
import eu.eldenia.features.subscriptions.data.model.ProcessTransactionModel

internal fun PurchaseVerification.toProcessTransactionModel() = ProcessTransactionModel(
    statusCode = statusCode,
    message = message,
    subscriptionExpirationDate = expirationDate.toString(),
    autoRenewing = autoRenewing,
)

/**
 * Requires subscriptionExpirationDate to be non-null, or the !! throws NullPointerException; a
 * missing autoRenewing reads as false.
 */
internal fun ProcessTransactionModel.toProcessTransaction() =
    PurchaseVerification(
        statusCode = statusCode,
        message = message,
        expirationDate = DateFormatter.parseOffsetDateTime(subscriptionExpirationDate!!),
        autoRenewing = autoRenewing ?: false,

    )
