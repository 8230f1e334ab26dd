package app.contests2

import repository.ContestsRepository

/**
 * Has no body, so any StatusViewAffinityHolder members need defaults.
 */
class ContestRepositoryHolder(val repository: ContestsRepository) :
    StatusViewAffinityHolder
