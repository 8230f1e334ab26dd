/*
 * Declares a ValroVanSource that holds the contests repository and a network tracker but defines
 * no members of its own.
 */
package app.contests2

import app.contests.domain.ContestsRepository
import maintenance.NetworkAvailabilityTracker

class ValroVanProvider(
    private val repository: ContestsRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : ValroVanSource
