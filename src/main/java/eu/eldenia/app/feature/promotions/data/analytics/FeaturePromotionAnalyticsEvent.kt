/*
 * Defines the analytics event logged when the promotions flow shows the premium plan list. It is a
 * screen-view event with a single item id parameter, and the parameter Bundle is built anew on
 * each read.
 */
package eu.eldenia.app.feature.promotions.data.analytics

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.core.os.bundleOf

private const val ItemIdKey = "item_id"

private const val DisplayPremiumPlanListItemIdValue = "s_0005_standard_offer"

private const val ScreenViewEventName = "manual_screen_view"

/**
 * Logged when the feature promotions screen shows the premium plan list.
 */
internal data object DisplayedPremiumPlanList : AnalyticsEvent {
    override val name: String
        get() = ScreenViewEventName

    override val params: Bundle
        get() = bundleOf(ItemIdKey to DisplayPremiumPlanListItemIdValue)
}
