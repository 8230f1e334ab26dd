/*
 * Fetches locations through LocationsApi only when NetworkAvailabilityTracker reports a
 * connection, returning Right(Unit) on success or a Failure as Left.
 */
package app.calllog.sync

import app.network3.LocationsApi
import arrow.core.Either
import arrow.core.continuations.either
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import maintenance.NetworkAvailabilityTracker

class ApiSync(
    private val dispatcher: CoroutineDispatcher,
    private val api: LocationsApi,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : FeatureRepository {
    override suspend operator fun invoke(): Either<Failure, Unit> = either {
        either<Failure, Unit> {
            // With no network the either block stops here with NoInternetConnectionFailure, and
            // the API is never called.
            ensure(networkAvailabilityTracker.availability.isAvailable()) {
                NoInternetConnectionFailure
            }
        }.bind()
        // The fetch runs on the injected dispatcher, and any non-fatal throwable becomes a Failure
        // through ThrowableMapper.mapThrowable.
        withContext(dispatcher) {
            Either.catch<Unit> {
                api.fetchLocations()
            }.mapLeft { throwable ->
                ThrowableMapper.mapThrowable(throwable)
            }
        }.bind()
        Unit
    }
}
