/*
 * Implements MarksSource over a contests repository; this class declares no body.
 */
package app.contests2

import app.contests.domain.ContestsRepository

class ContestMarksSource(
    private val repository: ContestsRepository
) : MarksSource
