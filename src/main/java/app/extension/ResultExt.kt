/*
 * Reduces a result to true only for a success holding an active subscription within its client id
 * limit.
 */
package app.extension

import billing.SubscriptionStatus
import app.result.Result

internal fun Result<*>.toBoolean(): Boolean {
    fun SubscriptionStatus.isActive(): Boolean {
        return (this is SubscriptionStatus.Active) && !clientIdLimitExceeded
    }
    return when (this) {
        is Result.Success -> (value as SubscriptionStatus).isActive()
        is Result.Failure -> false
    }
}
