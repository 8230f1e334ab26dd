package app.calllog.sync

import devices.DeviceRepository
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import arrow.core.computations.either
import maintenance.NetworkAvailabilityTracker

class ConnectedSyncUseCase(
    private val repository: DeviceRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : FeatureUseCase {

    override suspend operator fun invoke(): Either<Failure, Unit> =
        either {
            // The connectivity check runs in its own computation; its result is bound here
            val connectivity: Either<Failure, Unit> = either {
                // The availability value is read once per call, so a connectivity change during
                // the sync is not seen by this check.
                val hasInternet = networkAvailabilityTracker.availability().value

                ensure(hasInternet) { NoInternetConnectionFailure }
            }
            connectivity.bind()

            // The sync runs only after the connectivity result has been bound, so the check always
            // comes first.
            repository
                .syncDevices()
                .bind()
        }
}
