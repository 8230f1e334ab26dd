package eu.eldenia.app.feature.promotions

import app.display3.DisplayFilter

/**
 * The interface describing the container for display filters for the promotions in the Feature
 * promotion activity. The promotions are checked in order: product list, hardness, premium plus.
 */
interface FeaturePromotionPredicatesContainer : DisplayFilter {
    /**
     * The display filter of the product list promotion.
     */
    val productListPromotion: DisplayFilter
    /**
     * The display filter of the hardness promotion.
     */
    val hardnessPromotion: DisplayFilter
    /**
     * The display filter of the premium plus promotion.
     */
    val premiumPlusPromotion: DisplayFilter

    /**
     * any stops at the first filter that returns true, so the three suspend checks run one after
     * another in this order, and later ones are skipped once one matches.
     */
    override suspend fun shouldDisplay(): Boolean = listOf(
        productListPromotion, hardnessPromotion, premiumPlusPromotion,
    ).any { promotionPredicates -> promotionPredicates.shouldDisplay() as Boolean }
}
