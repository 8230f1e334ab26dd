package app.subscriptions

import app.location2.ResourceProvider

/**
 * What the paywall turns a failed purchase into (ReportFactory builds it from the
 * ResourceProvider): the purchase failure prompts of [PurchaseFailureMapper].
 */
class ActiveContestsAction(resourceProvider: ResourceProvider) : PurchaseFailureMapper(resourceProvider)
