/*
 * Implements ContestSyncUseCase over a mark repository, getMarkContests and a network availability
 * tracker, with no body.
 */
package app.contests2

import maintenance.NetworkAvailabilityTracker
import domain.ContestMarkRepository

class ContestSyncCoordinator(
    private val repository: ContestMarkRepository,
    private val getMarkContests: ScopedBinding,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : ContestSyncUseCase
