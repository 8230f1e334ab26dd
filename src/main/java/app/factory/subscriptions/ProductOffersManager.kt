package app.factory.subscriptions

/**
 * One of the paywall view model's dependencies (SubscriptionsFactory names it among the
 * PremiumViewModel's constructor arguments); the view model calls none of its members, so it
 * declares none.
 */
interface ProductOffersManager
