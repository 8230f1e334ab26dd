/*
 * Fetches the trophy feed for a contest only while the network is reported available, and
 * otherwise returns NoInternetConnectionFailure without calling the repository. The caller's
 * params are reshaped into TrophyFeedRequestParams, which takes the code from the country object
 * and the user's preferred language.
 */
package app.contests2

import app.contests.domain.ContestsRepository
import app.error2.NoInternetConnectionFailure
import maintenance.NetworkAvailabilityTracker
import app.result.Result
import eu.eldenia.features.contests.domain.entity.Trophy
import trophy.TrophyFeedRequestParams

class SyncEventsUseCase(
    private val repository: ContestsRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : CacheBinding {

    override suspend operator fun invoke(params: TrophiesRequestParams): Result<List<Trophy>> {

        // Fails with NoInternetConnectionFailure when the network is unavailable; checked before
        // the request, so nothing is fetched while offline.
        if (!networkAvailabilityTracker.availability.isAvailable()) return Result.Failure(NoInternetConnectionFailure)

        // The repository's Result is returned unchanged, so its failures reach the caller as they
        // are.
        return repository.getTrophies(
            TrophyFeedRequestParams(
                contestId = params.contestId,
                countryCode = params.country.countryCode,
                language = params.userPreferredLanguage
            )
        )
    }
}
