/*
 * Converts an auto-claim benefits model into an AutoClaimStatus, wrapping the feature name and
 * turning the two date strings into an OffsetDateTime validity window.
 */
package app.subscriptions.mapping2

import app.location2.DateFormatter
import billing.AutoClaimStatus
import billing.FeatureName
import eu.eldenia.features.subscriptions.data.model.AutoClaimBenefitsModel
import java.time.OffsetDateTime

// Missing, empty or unparsable dates leave the range open on that side.
internal fun AutoClaimBenefitsModel.toAutoClaimBenefits() = AutoClaimStatus(
    featureName = FeatureName.create(featureName),
    validFrom = when {
        // The emptiness check also smart-casts validFrom to non-null for the parser call; a null
        // parse result still falls back to MIN.
        validFrom.isNullOrEmpty() ->
            OffsetDateTime.MIN
        else ->
            DateFormatter.parseOffsetDateTime(validFrom)
                ?: OffsetDateTime.MIN
    },
    validTo = when {
        // Mirrors the start bound, using MAX instead of MIN.
        validTo.isNullOrEmpty() ->
            OffsetDateTime.MAX
        else ->
            DateFormatter.parseOffsetDateTime(validTo)
                ?: OffsetDateTime.MAX
    },
    claimed = claimed,
)
