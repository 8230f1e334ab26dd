/*
 * Serializable data holder for a status code, a message, an optional expiration date string and a
 * renewal flag.
 */
package eu.eldenia.features.subscriptions.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing subscriptionExpirationDate becomes null, while a missing autoRenewing
 * becomes false rather than null.
 */
@Serializable
@Keep
data class ProcessTransactionModel(
    val statusCode: Int,
    val message: String,
    val subscriptionExpirationDate: String? = null,
    val autoRenewing: Boolean? = false,
)
