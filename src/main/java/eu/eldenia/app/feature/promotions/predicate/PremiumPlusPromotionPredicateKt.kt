/*
 * Holds the version substring that the Premium Plus check requires.
 */
package eu.eldenia.app.feature.promotions.predicate

internal const val PremiumPlusPromotionSupportedVersion = "1.39"
