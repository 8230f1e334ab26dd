/*
 * True only for an Active status whose client id limit is not exceeded.
 */
package billing

internal val SubscriptionStatus.isActiveWithinLimit get() = this is SubscriptionStatus.Active && !clientIdLimitExceeded
