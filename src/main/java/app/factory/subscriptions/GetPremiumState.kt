package app.factory.subscriptions

import app.result.Result
import billing.SubscriptionStatus

/**
 * The user's premium (subscription) state. A failure, or any status but an Active one within
 * the client-id limit, counts as not premium.
 */
interface GetPremiumState {
    suspend operator fun invoke(): Result<SubscriptionStatus>
}

