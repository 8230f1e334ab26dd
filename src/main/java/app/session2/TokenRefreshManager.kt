package app.session2

import app.database4.CouchbaseDatabase
import app.database4.ReplicationManager
import app.agreement2.AgreementStatus
import app.auth2.TwoPort
import app.error2.Failure
import app.error2.ThrowableCauseWrapper
import app.result.Result
import app.store.ApiResult
import app.sync2.UserRepository
import analytics.AnalyticsSink
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.left
import arrow.core.right
import logging.Logger
import maintenance.NetworkAvailabilityTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.eldenia.core.network.exception.UnauthorizedException
import eu.eldenia.core.network.exception.UnidentifiedHttpException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TokenRefreshManager(
   private val dispatcher: CoroutineDispatcher,
   private val refreshUserToken: TwoPort,
   private val userRepository: AgreementStatus,
   private val couchbaseUserManager: UserRepository,
   private val replicationManager: ReplicationManager,
   private val couchbase: CouchbaseDatabase,
   private val networkAvailabilityTracker: NetworkAvailabilityTracker,
   private val analytics: AnalyticsSink
) {

   private fun setCrashlyticsUserInfo(userId: Long) {
      Logger.log("TokenRefreshManager setCrashlyticsUserInfo called with $userId")
      FirebaseCrashlytics.getInstance().setUserId("$userId")
   }

   private fun setAnalyticsUserId(userId: Long) {
      // The sink's logEvent sets the user id (FirebaseAnalyticsAdapter).
      analytics.setUserId("$userId")
   }

   /**
    * Runs on the injected dispatcher and returns the first failure as a Result.Failure. A failed bind skips
    * every later step, including reporting the user id to Crashlytics and analytics. A failure that
    * is no Failure of its own (the sync user's HTTP errors) comes wrapped in a ThrowableCauseWrapper.
    */
   suspend fun refreshTokenInBackground(): Result<Unit> = withContext(dispatcher) {
      either<Throwable, Unit> {
         // Only a valid user gets its token and session refreshed; user info is reported in both cases
         if (userRepository.isValid) {
            (refreshUserToken() as Result<*>).let { if (it is Result.Failure) it.value.left() else Unit.right() }.bind()
            refreshUserSession().bind()
         }
         userRepository.result.let {
            setCrashlyticsUserInfo(it.id)
            setAnalyticsUserId(it.id)
         }
      }.fold({ Result.failure(it as? Failure ?: ThrowableCauseWrapper(it)) }, { Result.success(it) })
   }

   private suspend fun refreshUserSession(): Either<Throwable, Unit> {
      // When offline, replication is stopped and the refresh still counts as success, so no error
      // reaches the caller.
      if (!networkAvailabilityTracker.availability.isAvailable) {
         replicationManager.stopReplications()
         return Unit.right()
      }

      val userResponse = couchbaseUserManager.syncUser()
      return if (userResponse is ApiResult.Success) {
         couchbaseUserManager.setUser(userResponse.t)
         // The new user is stored first, then the local database is reset, and only then is
         // replication restarted: the replications of the deleted database are dropped and made
         // again for the new user.
         couchbase.reset()
         replicationManager.stopReplications()
         replicationManager.clearReplications()
         replicationManager.initReplications()
         replicationManager.startReplications()
         Unit.right()
      } else if (userResponse is ApiResult.HttpFailure) {
         replicationManager.stopReplications()
         replicationManager.startReplications()
         // A 401 maps to UnauthorizedException; every other HTTP status maps to
         // UnidentifiedHttpException.
         val error = if (userResponse.statusCode == 401) UnauthorizedException(401) else UnidentifiedHttpException(userResponse.statusCode)
         error.left()
      } else {
         Unit.right()
      }
   }

   companion object
}
