package eu.eldenia.features.subscriptions.data.model

import androidx.annotation.Keep
import billing.LatestFeaturesInfo
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LatestFeaturesInfoModel(
    val featureName: String,
    @SerialName("lastSubscriptionInfo")
    val latestSubscriptionInfo: FeatureInfoModel?,
) {
    @Serializable
    @Keep
    data class FeatureInfoModel(
        @SerialName("createdOn")
        val validFrom: String,
        @SerialName("expiresOn")
        val validTo: String,
        val transactionId: String?,
    ) {

        internal fun toDomain(): LatestFeaturesInfo.FeatureInfo {
            // Instant.parse accepts only ISO-8601 instant text. Malformed text throws
            // DateTimeParseException, so the conversion fails as a whole instead of returning a
            // partial object.
            val validFromInstant = Instant.parse(validFrom)
            val validToInstant = Instant.parse(validTo)

            return LatestFeaturesInfo.FeatureInfo(
                validFromInstant,
                validToInstant,
                transactionId,
            )
        }
    }

    internal fun toDomain(): LatestFeaturesInfo {
        return LatestFeaturesInfo(
            featureName = featureName,
            latestSubscriptionInfo = latestSubscriptionInfo?.toDomain(),
        )
    }
}
