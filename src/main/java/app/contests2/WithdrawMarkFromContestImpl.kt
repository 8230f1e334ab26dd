package app.contests2

import app.error2.Failure
import app.error2.NoNetworkConnection
import arrow.core.Either
import arrow.core.computations.either
import maintenance.NetworkAvailabilityTracker
import domain.ContestMarkRepository

class WithdrawMarkFromContestImpl(
    private val repository: ContestMarkRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : WithdrawMarkFromContest {

    override suspend fun withdraw(params: WithdrawMarkFromContest.Params): Either<Failure, Unit> = either {
        either<Failure, Unit> {
            // Checked first, so an offline withdrawal fails with NoNetworkConnection and the
            // repository is never called.
            ensure(networkAvailabilityTracker.currentState().isAvailable()) { NoNetworkConnection }
        }.bind()
        // A failure from the repository is returned unchanged to the caller.
        repository.withdrawMark(params.contestId, params.markId).bind()
    }
}
