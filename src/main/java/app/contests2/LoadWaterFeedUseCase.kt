/*
 * Loads a contest's water feed from ContestsRepository inside an Arrow either block, serving as a
 * TemperatureUnit. The network check short-circuits first with NoInternetConnectionFailure, so the
 * repository is queried only while online. A repository Failure also becomes Left.
 */
package app.contests2

import app.contests.domain.ContestsRepository
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import maintenance.NetworkAvailabilityTracker
import arrow.core.computations.either

class LoadWaterFeedUseCase(
    private val repository: ContestsRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : TemperatureUnit {

    override suspend fun invoke(params: HardnessViewModel) =
        either<Failure, _> {
            // Fails with NoInternetConnectionFailure while the network is unavailable
            either<Failure, Unit> {
                ensure(networkAvailabilityTracker.state.isAvailable) { NoInternetConnectionFailure }
            }.bind()

            // Only params.id is read from the parameters.
            repository.getWaterFeed(
                contestId = params.id,
            ).bind()

        }
}
