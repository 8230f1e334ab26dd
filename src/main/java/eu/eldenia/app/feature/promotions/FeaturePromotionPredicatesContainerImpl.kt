/*
 * Exposes three injected predicates as the container's promotion filters. Through this class, the
 * inherited shouldDisplay checks product list, then hardness, then premium plus, and stops at the
 * first that returns true.
 */
package eu.eldenia.app.feature.promotions

import app.display3.DisplayFilter
import eu.eldenia.app.feature.promotions.predicate.HardnessPromotionPredicate
import eu.eldenia.app.feature.promotions.predicate.PremiumPlusPromotionPredicate
import eu.eldenia.app.feature.promotions.predicate.ProductListPredicate

internal class FeaturePromotionPredicatesContainerImpl constructor(
    private val productListPredicate: ProductListPredicate,
    private val hardnessPromotionPredicate: HardnessPromotionPredicate,
    private val premiumPlusPromotionPredicate: PremiumPlusPromotionPredicate,
) : FeaturePromotionPredicatesContainer {
    override val productListPromotion: DisplayFilter
        get() = productListPredicate

    override val hardnessPromotion: DisplayFilter
        get() = hardnessPromotionPredicate

    /**
     * Declared with the concrete predicate type, a narrower return type than the interface's
     * DisplayFilter, which Kotlin allows for overrides.
     */
    override val premiumPlusPromotion: PremiumPlusPromotionPredicate
        get() = premiumPlusPromotionPredicate
}
