/*
 * Withdraws a contest mark in two steps: a network availability check, then a call to
 * ContestMarkRepository.withdrawMark. Either step's Failure ends the withdrawal and becomes the
 * result.
 */
package app.contests2

import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import arrow.core.computations.either
import maintenance.NetworkAvailabilityTracker
import domain.ContestMarkRepository

class WithdrawMarkFromContestImpl(
    private val repository: ContestMarkRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : WithdrawMarkFromContest {

    /**
     * Forwards to withdraw, so both entry points behave identically.
     */
    override suspend fun invoke(data: WithdrawMarkFromContest.Params) = withdraw(data)

    override suspend fun withdraw(params: WithdrawMarkFromContest.Params): Either<Failure, Unit> = either {
        // The inner block's Failure is bound into the outer block, ending the withdrawal there.
        either<Failure, Unit> {
            // Checked first, so an offline withdrawal fails with NoInternetConnectionFailure and the
            // repository is never called.
            ensure(networkAvailabilityTracker.availability.isAvailable()) { NoInternetConnectionFailure }
        }.bind()
        // A Left from the repository becomes the result. A Right yields Unit.
        repository.withdrawMark(params.contestId, params.markId).bind()
    }
}
