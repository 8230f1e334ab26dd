/*
 * Opens a trophy feed for one contest and water. It first checks that the network is available,
 * then builds feed parameters from the request and returns the repository's flow wrapped in a
 * Success.
 */
package app.contests2

import app.error2.NoInternetConnectionFailure
import app.contests.domain.ContestsRepository
import app.result.Result
import kotlinx.coroutines.flow.Flow
import maintenance.NetworkAvailabilityTracker
import trophy.TrophyFeed
import trophy.TrophyFeedRequestParams

class ValroVanUseCase(
    private val repository: ContestsRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : DispatcherBinding {

    override suspend fun invoke(request: WaterFeedRequestParams): Result<Flow<TrophyFeed>> {
        // When there is no network, the call returns NoInternetConnectionFailure and never calls
        // the repository.
        if (!networkAvailabilityTracker.availability.isAvailable()) return Result.Failure(NoInternetConnectionFailure)
        // userPreferredLanguage becomes the language field, while contestId and waterId are copied
        // unchanged.
        val params = TrophyFeedRequestParams(
            contestId = request.contestId,
            waterId = request.waterId,
            language = request.userPreferredLanguage,
        )
        return Result.Success(repository.getTrophyFeed(params))
    }
}
