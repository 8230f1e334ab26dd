/*
 * Implements AnalyticsSink on FirebaseAnalytics, passing user ids and events straight through;
 * building the adapter also sets the session timeout.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.time.Duration.Companion.seconds

class FirebaseAnalyticsAdapter(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsSink {

    init {
        firebaseAnalytics.setSessionTimeoutDuration(sessionTimeout)
    }

    override fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun logEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.name, event.params)
    }

    companion object {
        /**
         * 10 seconds becomes 10000, since setSessionTimeoutDuration takes milliseconds.
         */
        val sessionTimeout = 10.seconds.inWholeMilliseconds
    }
}
