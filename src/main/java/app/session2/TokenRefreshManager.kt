package app.session2

import account.CouchbaseUserManager
import app.database4.CouchbaseDatabase
import app.database4.ReplicationManager
import app.error2.DefaultException
import app.error2.UnauthorizedUserException
import app.store.ApiResult
import app.sync2.UserRepository
import analytics.AnalyticsSink
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.left
import arrow.core.right
import logging.Logger
import maintenance.NetworkAvailabilityTracker
import token.RefreshUserToken
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TokenRefreshManager(
   private val dispatcher: CoroutineDispatcher,
   private val refreshUserToken: RefreshUserToken,
   private val userRepository: UserRepository,
   private val couchbaseUserManager: CouchbaseUserManager,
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
      analytics.setUserId("$userId")
   }

   /**
    * Runs on the injected dispatcher and returns the first failure as Left. A failed bind skips
    * every later step, including reporting the user id to Crashlytics and analytics.
    */
   suspend fun refreshTokenInBackground() = withContext(dispatcher) {
      either<Throwable, Unit> {
         // Only a valid user gets its token and session refreshed; user info is reported in both cases
         if (userRepository.isValid) {
            refreshUserToken().bind()
            refreshUserSession().bind()
         }
         userRepository.result.let {
            setCrashlyticsUserInfo(it.id)
            setAnalyticsUserId(it.id)
         }
      }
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
         // replication restarted.
         couchbase.reset()
         replicationManager.stopReplications()
         replicationManager.startReplications()
         Unit.right()
      } else if (userResponse is ApiResult.HttpFailure) {
         replicationManager.stopReplications()
         replicationManager.startReplications()
         // A 401 maps to UnauthorizedUserException; every other HTTP status maps to
         // DefaultException.
         val error = if (userResponse.statusCode == 401) UnauthorizedUserException() else DefaultException()
         error.left()
      } else {
         Unit.right()
      }
   }

   companion object
}
