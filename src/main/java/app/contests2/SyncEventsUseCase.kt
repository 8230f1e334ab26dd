package app.contests2

import app.contests.domain.ContestsRepository
import app.error2.NoInternetConnectionFailure
import maintenance.NetworkAvailabilityTracker
import app.result.Result
import trophy.TrophyFeedRequestParams

class SyncEventsUseCase(
    private val repository: ContestsRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : SyncEvents {

    override suspend operator fun invoke(params: TrophiesRequestParams) = Result.resultOf {

        // Fails with NoInternetConnectionFailure when the network is unavailable
        Result.resultOf {
            // Checked before the request, so nothing is fetched while offline; the failure ends
            // the outer block through bind.
            ensure(networkAvailabilityTracker.availability.isAvailable()) { NoInternetConnectionFailure }
        }.bind()

        repository.getTrophies(
            TrophyFeedRequestParams(
                contestId = params.contestId,
                countryCode = params.country.code,
                language = params.userPreferredLanguage
            )
        )
    }
}
