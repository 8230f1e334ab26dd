/*
 * Pairs a mark's document id with the ids of its contests.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ContestUserMarkDTO(
    val docId: String,
    val contests: List<Long>,
)
