/*
 * Declares a NetworkAwareAction that holds the contests repository and a network tracker but
 * defines no members of its own.
 */
package app.contests2

import app.contests.domain.ContestsRepository
import maintenance.NetworkAvailabilityTracker

class NetworkAwareUseCase(
    private val repository: ContestsRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : NetworkAwareAction
