/*
 * Exposes a ContestsRepository as a public property and adds no members of its own.
 */
package app.contests2

import app.contests.domain.ContestsRepository

class ContestRepositoryHolder(val repository: ContestsRepository) :
    StatusViewAffinityHolder
