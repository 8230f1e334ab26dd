/*
 * Wipes the current user's local data by running a fixed sequence of cleanup steps. invoke calls
 * wipeUserData, which builds a list of step results in order, each wrapped in time with a label,
 * so every step executes while that list is built. Each step catches its own exceptions into an
 * ErrorCauseWrapper Left, so a failing step does not stop the ones after it. The results are
 * folded into a Validated that collects every Left, which invoke logs and then reduces to the
 * first.
 */
package app.auth2

import analytics.AnalyticsSink
import android.content.Context
import androidx.room.RoomDatabase
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.Validated
import arrow.core.traverse
import arrow.typeclasses.Semigroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.database4.CouchbaseDatabase
import app.database4.ReplicationManager
import app.error2.ErrorCauseWrapper
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase
import eu.eldenia.features.authentication.data.db.AgreementsDatabase
import eu.eldenia.features.contests.data.database.ContestsDatabase
import eu.eldenia.features.filesync.data.database.TasksDatabase
import eu.eldenia.features.report.data.database.WeltaZaDatabase
import app.di.factories2.FileSyncService
import app.history.FavoriteStore
import cache.ImagesCache
import logging.Logger
import logging.time
import maintenance.CacheCleaner
import mapsettings.ClearMapSettings
import analytics.events.SubscriptionRepository
import app.prefs.AppPreferences
import repository.BenefitsRepository
import repository.PointsRepository
import app.scan.state.ViewStateHolder
import app.store.CouchbaseUserStore
import app.error2.Failure
import arrow.core.left
import arrow.core.right
import app.result.fold
import app.auth2.ThreePort as SocialLogout
import app.auth2.CleanUpAction as ClearAgreements

/**
 * Holds every store, database, cache and manager the wipe touches and keeps no state of its own.
 * downloadManager and uploadManager share the FileSyncService type, and markImagesCache and
 * defaultImagesCache share ImagesCache, so the compiler would not catch them being swapped at
 * construction. socialLogout and clearAgreements are import aliases of ThreePort and CleanUpAction
 * and are called as functions.
 */
internal class UserDataWiper constructor(
    private val context: Context,
    private val socialLogout: SocialLogout,
    private val scanSessionManager: ViewStateHolder,
    private val deeperCouchbase: CouchbaseDatabase,
    private val couchbaseReplicationManager: ReplicationManager,
    private val couchbasePreferences: CouchbaseUserStore,
    private val lakeSearchPreferences: FavoriteStore,
    private val clearMapSettings: ClearMapSettings,
    private val mapPackagesManager: MapPackagesManager,
    private val userPointsRepository: PointsRepository,
    private val clearAgreements: ClearAgreements,
    private val analytics: AnalyticsSink,
    private val purger: CacheCleaner,
    private val markImagesCache: ImagesCache,
    private val defaultImagesCache: ImagesCache,
    private val agreementsDatabase: AgreementsDatabase,
    private val packageManagerDatabase: PackageManagerDatabase,
    private val contestsDatabase: ContestsDatabase,
    private val tasksDatabase: TasksDatabase,
    private val gadgetLocationsDatabase: WeltaZaDatabase,
    private val benefitsRepository: BenefitsRepository,
    private val downloadManager: FileSyncService,
    private val uploadManager: FileSyncService,
    private val productOfferManager: SubscriptionRepository
) : WipeUserData {

    /**
     * Logs the whole failure list, then keeps only its head, wrapped in a new ErrorCauseWrapper,
     * as the Left. Example: if stopFileSyncManagers and cleanCache both fail, the warning lists
     * both, but the caller sees only the stopFileSyncManagers failure because it comes earlier in
     * the list. With no failures the result is Right(Unit), since map discards the per-step Units.
     */
    override suspend fun invoke(): Either<ErrorCauseWrapper, Unit> =
        wipeUserData()
            .tapInvalid { Logger.warn("Wipe user data failures: $it") }
            .mapLeft { ErrorCauseWrapper(it.head) }
            .toEither()

    // Every step runs even if an earlier one failed; all failures are collected.
    private suspend fun wipeUserData(): Validated<NonEmptyList<Throwable>, Unit> =
        listOf(
            time("stopScanSessionManager()") { stopScanSessionManager() },
            time("stopFileSyncManagers()") { stopFileSyncManagers() },
            time("userPointsRepository.cleanUp()") { userPointsRepository.clearUserPoints().fold({ it.right() }, { it.left() }) },
            time("benefitsRepository.cleanUp()") { benefitsRepository.cleanUp() },
            time("clearAppSettings()") { clearAppSettings() },
            time("clearPreferences()") { clearPreferences() },
            time("clearMapSettings()") { clearMapSettings() },
            time("facebookLoginManagerLogout()") { socialLogout() as Either<Failure, Unit> },
            time("stopCouchbaseReplications()") { stopCouchbaseReplications() },
            time("deleteCouchbaseDatabase()") { deleteCouchbaseDatabase() },
            time("cleanupMapPackages()") { cleanupMapPackages() },
            time("clearAgreements()") { clearAgreements() as Either<Failure, Any?> },
            time("deleteDatabases()") { deleteDatabases() },
            time("purgeLeftovers()") { purgeLeftovers() },
            time("resetFirebaseMonitoring()") { resetFirebaseMonitoring() },
            time("resetFirebaseMonitoring()") { resetFirebaseMonitoring() },
            time("startFileSyncManagers()") { startFileSyncManagers() },
            time("cleanCache()") { cleanCache() },
            time("clearOffers()") { clearOffers() },
        ).traverse(Semigroup.nonEmptyList()) { it.toValidatedNel() }
            .map { }

    private suspend fun stopScanSessionManager(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            with(scanSessionManager) { load() }
        }

    private fun stopFileSyncManagers(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            // Both stops share one catch, so if downloadManager.stop throws, uploadManager is not
            // stopped and the step reports that exception.
            with(downloadManager) { stop() }
            with(uploadManager) { stop() }
        }

    /**
     * Listed before deleteCouchbaseDatabase, so replications are stopped and removed before their
     * database is deleted. The sub-steps share one catch and run in order. The log line after each
     * one shows how far the step got, and a throw skips resetting the stored user.
     */
    private fun stopCouchbaseReplications(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            Logger.log("stopCouchbaseReplications: start")
            couchbaseReplicationManager.stopReplications()
            Logger.log("stopCouchbaseReplications: replications has been stopped")
            couchbaseReplicationManager.clearReplications()
            Logger.log("stopCouchbaseReplications: replications has been removed")
            couchbasePreferences.saveUser(null)
            Logger.log("stopCouchbaseReplications: couchbase user has been reset")
        }

    /**
     * Deletes the database and then recreates it, so an empty database exists afterwards. If
     * deleteDatabase throws, createDatabase is skipped and the step fails.
     */
    private fun deleteCouchbaseDatabase(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            Logger.log("deleteCouchbaseDatabase: start")
            with(deeperCouchbase) { deleteDatabase() }
            Logger.log("deleteCouchbaseDatabase: database has been deleted")
            with(deeperCouchbase) { createDatabase() }
            Logger.log("deleteCouchbaseDatabase: database has been created")
        }

    private fun resetFirebaseMonitoring(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            // Resets the user id in both the analytics sink and Crashlytics. The two calls share
            // one catch, so if the first throws, the second is skipped.
            analytics.setUserId(null)
            FirebaseCrashlytics.getInstance().setUserId("")
        }

    private fun startFileSyncManagers(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            with(downloadManager) { start() }
            with(uploadManager) { start() }
        }

    // True if the name contains the file name of any of these Room databases.
    private fun List<RoomDatabase>.containsDatabase(name: String): Boolean =
        any { name.contains(it.openHelper.databaseName.orEmpty()) }

    // Deletes every database file except those of the Room databases; the tables of
    // roomDatabases are cleared instead, the gadget location database is kept as is.
    private fun deleteDatabases(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            // databaseList gives the file names of the app's private databases. Matching is by
            // substring, so for a Room database stored as a.db, both a.db and a companion file
            // such as a.db-wal pass through these filters and are kept.
            context.databaseList()
                .filter { !weltaZaDatabases.containsDatabase(it) }
                .filter { !roomDatabases.containsDatabase(it) }
                .forEach(context::deleteDatabase)
            // Runs after the file deletion and empties the kept Room databases in place instead of
            // deleting their files. Room refuses clearAllTables on the main thread, so this step
            // must run off it.
            roomDatabases.forEach(RoomDatabase::clearAllTables)
        }

    /**
     * A getter, so the list is rebuilt on each access. deleteDatabases reads it twice, once to
     * filter file names and once to clear tables.
     */
    private val roomDatabases: List<RoomDatabase>
        get() = listOf(
            agreementsDatabase,
            packageManagerDatabase,
            contestsDatabase,
            tasksDatabase
        )

    /**
     * Used only as an exclusion, so its files are neither deleted nor cleared.
     */
    private val weltaZaDatabases: List<RoomDatabase>
        get() = listOf(gadgetLocationsDatabase)

    private suspend fun purgeLeftovers(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            // Runs after deleteDatabases in the step list. Any exception from purge becomes this
            // step's Left.
            purger.purge()
        }

    private fun clearAppSettings(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            // Clears the app-wide preferences through the given context.
            AppPreferences.clear(context)
        }

    private suspend fun cleanupMapPackages(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            // stop runs before any package is removed.
            with(mapPackagesManager) {
                stop()
                // Removes each local package by id. A throw from removePackage ends the loop,
                // leaves the remaining packages in place and fails the step.
                getLocalPackages().forEach { mapPackage -> removePackage(mapPackage.id) }
            }
        }

    private fun cleanCache(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            // markImagesCache is cleared first, so if it throws, defaultImagesCache is left
            // untouched.
            with(markImagesCache) { clear() }
            with(defaultImagesCache) { clear() }
        }

    private fun clearPreferences(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            // Empties the favorites store held as lakeSearchPreferences.
            with(lakeSearchPreferences) { clear() }
        }

    private suspend fun clearOffers(): Either<ErrorCauseWrapper, Unit> =
        Either.catch({ ErrorCauseWrapper(it) }) {
            // Calls fetchOffers as the last step of the list, and any exception it throws is
            // collected like the others.
            with(productOfferManager) { fetchOffers() }
        }
}
