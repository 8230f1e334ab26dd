/*
 * Groups sonar feature lists into claimed, available and unavailable sections, each of which may
 * be null.
 */
package eu.eldenia.features.subscriptions.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ActivatedSonarsModel(
    val claimed: ActivatedSonarsFeaturesModel?,
    val available: ActivatedSonarsFeaturesModel?,
    val unavailable: ActivatedSonarsFeaturesModel?,
)
