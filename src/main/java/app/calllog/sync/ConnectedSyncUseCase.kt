package app.calllog.sync

import domain.DeviceRepository
import app.error2.NoInternetConnectionFailure
import app.result.Result
import app.result.ResultFactory
import maintenance.NetworkAvailabilityTracker

class ConnectedSyncUseCase(
    private val repository: DeviceRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : FeatureUseCase {

    override suspend operator fun invoke(): Result<Unit> {
        // The availability value is read once per call, so a connectivity change during the sync
        // is not seen by this check.
        val hasInternet = networkAvailabilityTracker.availability.isAvailable()
        if (!hasInternet) return ResultFactory.failure(NoInternetConnectionFailure)

        // The sync runs only after the connectivity check, so the check always comes first.
        return repository.syncDirtyRecords()
    }
}
