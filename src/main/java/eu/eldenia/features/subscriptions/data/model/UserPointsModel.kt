/*
 * Holds a user's point total with lists of operations and benefits, serialized with
 * kotlinx.serialization; the total maps to the "userPointsTotal" key, and any absent field decodes
 * to its default.
 */
package eu.eldenia.features.subscriptions.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserPointsModel(
    @SerialName("userPointsTotal")
    val totalPoints: Long = 0L,
    val availableOperations: List<AvailableOperation> = emptyList(),
    val availableBenefits: List<AvailableBenefit> = emptyList(),
) {
    /**
     * Both counts default to -1 when absent, unlike the total's zero.
     */
    @Keep
    @Serializable
    data class AvailableOperation(
        val key: String = "",
        val maxPerPeriodAvailable: Long = -1,
        val currentPeriodCount: Long = -1,
    )

    /**
     * Only priceInPoints defaults to zero; the other numbers default to -1.
     */
    @Keep
    @Serializable
    data class AvailableBenefit(
        val key: String = "",
        val priceInPoints: Long = 0,
        val availableForUser: Long = -1,
        val limitPerUser: Long = -1,
    )
}
