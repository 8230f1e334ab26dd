/*
 * Carries one mark's fish, length, weight, bait and technique, each nullable so any may be absent.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.Weight
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ContestMarkDataDTO(
    val fishId: FishId?,
    val length: Length?,
    val weight: Weight?,
    val bait: Bait?,
    val technique: Technique?,
)
