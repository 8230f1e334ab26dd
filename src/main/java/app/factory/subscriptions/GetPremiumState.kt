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

/**
 * The implementation the app creates. No source of a subscription status stands in the app (the
 * store's billing answers unpaid), so it reports not premium: None, within the client-id limit.
 */
class GetPremiumStateImpl : GetPremiumState {
    override suspend fun invoke(): Result<SubscriptionStatus> =
        Result.Success(SubscriptionStatus.None(clientIdLimitExceeded = false))
}
