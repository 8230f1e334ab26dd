/*
 * Pairs a feature name with its latest subscription window, if it has one, and reports whether the
 * current time falls inside that window.
 */
package billing

import java.time.Instant

data class LatestFeaturesInfo(
    val featureName: String,
    val latestSubscriptionInfo: FeatureInfo?,
) {
    data class FeatureInfo(
        val validFrom: Instant,
        val validTo: Instant,
        val transactionId: String?,
    )

    fun isActive(): Boolean =
        latestSubscriptionInfo
            ?.let { info ->
                val from = info.validFrom
                val to = info.validTo
                val now = Instant.now()
                // Both ends count as inside; a missing window gives false.
                now in from..to
            }
            ?: false
}
