/*
 * Implements MonitorBinding by passing the trophy straight to the repository's thumbUpTrophy and
 * returning whatever that call returns.
 */
package app.contests2

import app.contests.domain.ContestsRepository
import eu.eldenia.features.contests.domain.entity.Trophy

class SaveTrophy(
    private val contestsRepository: ContestsRepository,
) : MonitorBinding {
    override suspend fun invoke(trophy: Trophy) = contestsRepository.thumbUpTrophy(trophy)
}
