/*
 * Syncs one contest row through the repository after two checks, network first and then user
 * validity; the first failure ends the run as a failed Result.
 */
package app.contests2

import app.contest.ContestCountryDatabaseEntity
import app.error2.NoInternetConnectionFailure
import app.error2.ThrowableCauseWrapper
import effect.ResultEffect
import eu.eldenia.features.contests.domain.entity.ContestId
import maintenance.NetworkAvailabilityTracker
import app.contests.domain.ContestsRepository
import app.result.Result
import app.result.success
import user.UserRepository

class ContestSyncRunner(
    private val repository: ContestsRepository,
    private val userRepository: UserRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : SyncContestUseCase {

    override suspend fun invoke(entity: ContestCountryDatabaseEntity): Result<Unit> = ResultEffect.build {

        // A missing network becomes NoInternetConnectionFailure, and bind() stops the outer block
        // there.
        ResultEffect.build {

            ensure(networkAvailabilityTracker.availability.isAvailable()) { NoInternetConnectionFailure }

            success(Unit)

        }.bind()

        // An invalid user fails with ThrowableCauseWrapper before any repository call.
        ensure(userRepository.isValid()) { ThrowableCauseWrapper() }

        // A failed sync result short-circuits through bind().
        repository.sync(ContestId.of(entity.contestId), entity).bind()

        success(Unit)
    }
}
