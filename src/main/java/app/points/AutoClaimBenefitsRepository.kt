/*
 * Fetches and caches a subscription's auto-claim benefits and counts eligible features, returning
 * each result as an Arrow Either instead of throwing. getAutoClaimBenefits tries the cache first
 * and the remote source second. Both reads run on the injected dispatcher, and all three methods
 * share one error mapping that turns non-fatal throwables into a Failure. cleanUp clears the
 * cached value.
 */
package app.points

import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.errors.fromHttpException
import app.subscriptions.mapping2.toAutoClaimBenefits
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import billing.AutoClaimStatus
import eu.eldenia.core.network.exception.HttpException
import eu.eldenia.features.subscriptions.data.model.AutoClaimBenefitsModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import repository.BenefitsRepository
import subscription.AutoClaimBenefitsCache
import subscription.SubscriptionRemoteSource

class AutoClaimBenefitsRepository(
    private val dispatcher: CoroutineDispatcher,
    private val remoteDataSource: SubscriptionRemoteSource,
    private val localDataSource: AutoClaimBenefitsCache
) : BenefitsRepository {

    override suspend fun getAutoClaimBenefits(
        accountId: String,
        productId: String
    ): Either<Failure, AutoClaimStatus> {
        return withContext(dispatcher) {
            try {

                // Cached value first, remote request only when nothing is stored
                val autoClaimBenefits: AutoClaimBenefitsModel =
                    localDataSource.getAutoClaimBenefits()
                        ?: remoteDataSource.sendRequest(accountId, productId)

                autoClaimBenefits.right()

            } catch (t: Throwable) {
                // nonFatalOrThrow rethrows fatal throwables, so only the rest reach toFailure and
                // become a Left.
                t.nonFatalOrThrow().toFailure().left()
            }
                .onRight {
                    localDataSource.setAutoClaimBenefits(it)
                }
                .map {
                    it.toAutoClaimBenefits()
                }
        }
    }

    override suspend fun countEligibleFeatures(
        accountId: String,
        productId: String,
        featureNames: List<String>
    ): Either<Failure, Int> {
        return withContext(dispatcher) {
            try {
                // Nothing is cached here. For example, three feature names with two results marked
                // eligible give Right(2), and an empty response gives Right(0).
                remoteDataSource.sendRequestWithList(
                    accountId,
                    productId,
                    featureNames
                ).count { it.eligible }.right()
            } catch (t: Throwable) {
                t.nonFatalOrThrow().toFailure().left()
            }
        }
    }

    override suspend fun cleanUp(): Either<Failure, Unit> {
        // Unlike the other methods, this runs on the caller's context. Storing null makes the next
        // getAutoClaimBenefits call go to the remote source.
        return try {
            localDataSource.setAutoClaimBenefits(null)
            Unit.right()
        } catch (t: Throwable) {
            t.nonFatalOrThrow().toFailure().left()
        }
    }

    /**
     * HTTP errors keep their own mapping through fromHttpException, and any other throwable is
     * wrapped whole in ErrorCauseWrapper.
     */
    private fun Throwable.toFailure(): Failure = when (this) {
        is HttpException -> fromHttpException()
        else -> ErrorCauseWrapper(this)
    }
}
