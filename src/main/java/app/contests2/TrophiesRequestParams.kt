/*
 * Groups the contest, its country entity and the user's preferred language for one trophies
 * request.
 */
package app.contests2

import app.contest.ContestCountryDatabaseEntity
import eu.eldenia.features.contests.domain.entity.ContestId

data class TrophiesRequestParams(
    val contestId: ContestId,
    val country: ContestCountryDatabaseEntity,
    val userPreferredLanguage: String,
)
