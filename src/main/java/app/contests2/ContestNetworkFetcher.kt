/*
 * Saves a contest's availability only while the network is reachable. When offline, the inner
 * dispatch fails with NoInternetConnectionFailure, and its bind() stops before the repository save
 * runs.
 */
package app.contests2

import app.contest.ContestCountryDatabaseEntity
import eu.eldenia.features.contests.domain.entity.ContestId
import maintenance.NetworkAvailabilityTracker
import app.error2.NoInternetConnectionFailure
import app.contests.domain.ContestsRepository

class ContestNetworkFetcher(private val repository: ContestsRepository, private val networkAvailabilityTracker: NetworkAvailabilityTracker): ContestAvailabilityHandler {
    override suspend fun invoke(contest: ContestCountryDatabaseEntity) = availability(contest)

    suspend fun availability(contest: ContestCountryDatabaseEntity) = withDispatch {
        withDispatch {
            val isAvailable = networkAvailabilityTracker.availability.isAvailable()

            ensure(isAvailable) { NoInternetConnectionFailure }
            Unit
        }.bind()

        // The key is a ContestId built from the entity's own contestId, and bind() propagates a
        // failed save.
        repository.saveAvailability(ContestId.of(contest.contestId), contest).bind()
		Unit
    }
}
