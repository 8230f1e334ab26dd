package app.contests2

import repositories.ContestsRepository

/**
 * Declares no members of its own beyond the held repository.
 */
class ContestMarksSource(
    private val repository: ContestsRepository
) : MarksSource
