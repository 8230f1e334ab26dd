package eu.eldenia.app.feature.promotions.data.analytics

/**
 * These constants are private, so only this file can use them.
 */
private const val ItemIdKey = "item_id"

private const val DisplayPremiumPlanListItemIdValue = "s_0005_standard_offer"

private const val ScreenViewEventName = "manual_screen_view"
