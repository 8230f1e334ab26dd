package app.contests2

import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.contests.domain.ContestsRepository
import eu.eldenia.features.valrovan.domain.model.WaterId
import arrow.core.Either
import arrow.core.computations.either
import maintenance.NetworkAvailabilityTracker
import trophy.TrophyFeedRequestParams

class ValroVanUseCase(
    private val repository: ContestsRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : ValroVanAction {

    override suspend fun invoke(request: WaterFeedRequestParams): Either<Failure, ValroVan.Common> =
        either {
            // The network check runs first, so no params are built and no fetch is made while the
            // tracker reports no connection.
            ensureNetworkAvailable().bind()
            val params = TrophyFeedRequestParams(
                contestId = request.contestId,
                waterId = WaterId.wrap(request.waterId),
                language = request.userPreferredLanguage,
            )
            repository.fetchValroVan(params)
        }

    private suspend fun ensureNetworkAvailable(): Either<Failure, Unit> = either {
        // An unavailable network ends the block with NoInternetConnectionFailure.
        ensure(networkAvailabilityTracker.getAvailability().isAvailable()) {
            NoInternetConnectionFailure
        }
    }
}
