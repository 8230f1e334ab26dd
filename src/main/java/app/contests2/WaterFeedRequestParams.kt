/*
 * Data class grouping a contest id, a language string and a water id; its generated equality
 * compares all three.
 */
package app.contests2

import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.valrovan.domain.model.WaterId

data class WaterFeedRequestParams(
    val contestId: ContestId,
    val userPreferredLanguage: String,
    val waterId: WaterId,
)
