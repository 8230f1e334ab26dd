/*
 * Syncs contest marks only after two guards, each of which turns a failed check into a Left before
 * the repository is touched.
 */
package app.contests2

import arrow.core.Either
import arrow.core.computations.either
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.error2.ThrowableCauseWrapper
import maintenance.NetworkAvailabilityTracker
import domain.ContestMarkRepository
import app.agreement2.AgreementStatus

class ContestSyncUseCase2(
    private val repository: ContestMarkRepository,
    private val userRepository: AgreementStatus,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : ContestSyncUseCase {
    override suspend operator fun invoke(): Either<Failure, Unit> = either {
        // An invalid agreement status stops the sync with ThrowableCauseWrapper.
        ensure(userRepository.isValid()) { ThrowableCauseWrapper() }

        // Fails with NoInternetConnectionFailure while the network is unavailable
        either<Failure, Unit> {
            // Reads the current availability value once and does not wait for the network to come
            // back.
            ensure(networkAvailabilityTracker.availability.value)
            { NoInternetConnectionFailure }
        }.bind()

        repository.syncMarks().bind()
    }
}
