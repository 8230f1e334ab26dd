/*
 * Wraps a ContestsRepository as a ContestMarkSource, with no class body.
 */
package app.contests2

import app.contests.domain.ContestsRepository

class ContestMarkStore(
    private val repository: ContestsRepository,
) : ContestMarkSource
