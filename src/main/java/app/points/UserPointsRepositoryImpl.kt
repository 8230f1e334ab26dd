/*
 * Keeps a user's points in an in-memory cache in step with a remote transaction source, and
 * reports each outcome as a Result. Sync and refresh both check network availability, call the
 * remote source, then store the returned model in the cache. Reads come only from the cache, so
 * getUserPoints fails until a refresh or sync has filled it. Sync and refresh turn thrown errors
 * into failure results but rethrow coroutine cancellation.
 */
package app.points

import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.errors.fromHttpException
import app.subscriptions.mapping.UserPointsMapper
import app.subscriptions.mapping.toUserPointsFailure
import app.subscriptions.mapping2.OrderModel
import billing.UserPoints
import eu.eldenia.core.network.exception.HttpException
import eu.eldenia.features.subscriptions.data.model.UserPointsModel
import eu.eldenia.features.subscriptions.domain.failure.UserPointsFailure
import maintenance.NetworkAvailabilityTracker
import repository.PointsRepository
import app.result.Result
import app.result.ResultFactory
import subscription.TransactionSource
import subscription.UserPointsCache
import kotlin.coroutines.cancellation.CancellationException

internal class UserPointsRepositoryImpl(
    private val pointsRemoteDataSource: TransactionSource,
    private val pointsInMemoryDataSource: UserPointsCache,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : PointsRepository {

    // Failures are passed on as they are; any other error is wrapped.
    override suspend fun syncUserPoints(userPoints: UserPoints): Result<Unit> = try {
        uploadUserPoints(userPoints)

        ResultFactory.success(Unit)
    } catch (failure: Failure) {
        ResultFactory.failure(failure)
    } catch (cancellation: CancellationException) {
        // Cancellation must escape so the coroutine actually stops; this catch has to sit before
        // the Throwable branch, which would otherwise swallow it.
        throw cancellation
    } catch (throwable: Throwable) {
        ResultFactory.failure(ErrorCauseWrapper(throwable))
    }

    override fun clearUserPoints(): Result<Unit> = try {
        pointsInMemoryDataSource.clearUserPoints()

        ResultFactory.success(Unit)
    } catch (throwable: Throwable) {
        // Every error becomes a bare Failure, so the original cause is not kept.
        ResultFactory.failure(Failure())
    }

    override suspend fun refreshAndGetUserPoints(): Result<UserPoints> = try {
        refreshUserPoints()

        // The refreshed value is read back through the cache, so it goes through the same mapping
        // as a plain read.
        getUserPoints()
    } catch (failure: Failure) {
        ResultFactory.failure(failure)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        ResultFactory.failure(ErrorCauseWrapper(throwable))
    }

    override suspend fun getUserPoints(): Result<UserPoints> = try {
        val cachedUserPoints = pointsInMemoryDataSource.getUserPoints()

        // Only the first mapped entry is returned; if the mapping yields an empty list, first()
        // throws, and the Throwable branch wraps that.
        ResultFactory.success(UserPointsMapper.toOperationBenefits(cachedUserPoints).first())
    } catch (exception: UserPointsCache.NoCachedUserPointsError) {
        ResultFactory.failure(UserPointsFailure.UnspecifiedPointsFailure)
    } catch (throwable: Throwable) {
        ResultFactory.failure(ErrorCauseWrapper(throwable))
    }

    private suspend fun refreshUserPoints() {
        // Checked before any remote call, so an offline device fails fast with
        // NoInternetConnectionFailure.
        if (!networkAvailabilityTracker.availability.isAvailable) {
            throw NoInternetConnectionFailure
        }

        val remoteUserPoints = fetchRemoteUserPoints()

        // The cache is written only after a successful fetch, so a failed fetch leaves the earlier
        // cached value.
        pointsInMemoryDataSource.setUserPoints(remoteUserPoints)
    }

    private suspend fun fetchRemoteUserPoints(): UserPointsModel = try {
        // If the source returns another type, the cast throws ClassCastException, which is not
        // converted here.
        pointsRemoteDataSource.loadTransactions() as UserPointsModel
    } catch (exception: HttpException) {
        throw exception.fromHttpException()
    }

    private suspend fun postUserPoints(
        userPointsSnapshot: OrderModel
    ): UserPointsModel = try {
        pointsRemoteDataSource.submitTransaction(userPointsSnapshot) as UserPointsModel
    } catch (exception: HttpException) {
        // Unlike the fetch, HTTP errors here are converted with
        // toUserPointsFailure.
        throw exception.fromHttpException(::toUserPointsFailure)
    }

    private suspend fun uploadUserPoints(userPoints: UserPoints) {
        if (!networkAvailabilityTracker.availability.isAvailable) {
            throw NoInternetConnectionFailure
        }

        val userPointsSnapshot = UserPointsMapper.toUserPointsSnapshot(userPoints)

        val updatedUserPoints = postUserPoints(userPointsSnapshot)

        // The cache stores the model the server returned, not the points that were passed in.
        pointsInMemoryDataSource.setUserPoints(updatedUserPoints)
    }
}
