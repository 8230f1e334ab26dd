package billing

import java.time.OffsetDateTime

/**
 * Models a subscription as None, Expired or Active. Every case carries clientIdLimitExceeded. Only
 * Active adds optional Google renewal data and Standard or Plus details.
 */
sealed interface SubscriptionStatus {
    /**
     * Declared on the interface so callers can read it without first matching the case.
     */
    val clientIdLimitExceeded: Boolean

    data class None(override val clientIdLimitExceeded: Boolean) : SubscriptionStatus

    data class Expired(
        override val clientIdLimitExceeded: Boolean,
        val expirationDate: OffsetDateTime,
    ) : SubscriptionStatus

    data class Active(
        override val clientIdLimitExceeded: Boolean,
        val isSubscriptionBased: Boolean?,
        val expirationDate: OffsetDateTime,
        val googleSubscription: GoogleSubscription?,
        val details: SubscriptionDetails,
    ) : SubscriptionStatus

    /**
     * Plus has the same loss and discount fields as PremiumPlus, but no expiry.
     */
    sealed interface SubscriptionDetails {
        data object Standard : SubscriptionDetails

        data class Plus(
            val lossCount: Int,
            val lossLimit: Int,
            val discountCodes: List<String>,
        ) : SubscriptionDetails
    }

    data class GoogleSubscription(
        val nextPaymentDate: OffsetDateTime,
        val autoRenewing: Boolean,
    )
}
