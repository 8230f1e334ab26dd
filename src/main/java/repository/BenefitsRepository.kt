package repository

import app.error2.Failure
import arrow.core.Either
import billing.AutoClaimStatus

/**
 * The benefits that come with a sonar: its auto-claim (free premium months) and how many of the
 * given sonars can still be claimed. AutoClaimBenefitsRepository is the implementation.
 */
interface BenefitsRepository {
    suspend fun getAutoClaimBenefits(accountId: String, productId: String): Either<Failure, AutoClaimStatus>

    suspend fun countEligibleFeatures(accountId: String, productId: String, featureNames: List<String>): Either<Failure, Int>

    suspend fun cleanUp(): Either<Failure, Unit>
}
