/*
 * Keys that the activity and the hardness popup use to pass the popup's fragment result.
 */
@file:JvmName("FeaturePromotionsActivityKt")

package eu.eldenia.app.feature.promotions

const val HardnessPopupRequestKey = "__hardness_promotion_request_key__"
const val HardnessPopupResultKey = "__hardness_promotion_result_key__"
