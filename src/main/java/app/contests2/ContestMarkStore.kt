package app.contests2

import repositories.ContestsRepository

/**
 * Provides contest marks from the contests repository.
 */
class ContestMarkStore(
    private val repository: ContestsRepository,
) : ContestMarkSource
