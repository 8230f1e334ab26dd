package eu.eldenia.app.feature.lakecard.data.analytics

import android.os.Bundle
import analytics.AnalyticsEvent

/**
 * Every implementer must supply its own name; params stays optional.
 */
interface LakeCardAnalyticsEvent : AnalyticsEvent {
    override val name: String

    // Falls back to the default parameters of AnalyticsEvent.
    override val params: Bundle
        get() = super.params
}
