/*
 * Serializable holder of activated sonar features grouped as claimed, available and unavailable,
 * each group nullable when absent.
 */
package eu.eldenia.features.subscriptions.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ActivatedSonarsModel(
    val claimed: ActivatedSonarsFeaturesModel?,
    val available: ActivatedSonarsFeaturesModel?,
    val unavailable: ActivatedSonarsFeaturesModel?
)
