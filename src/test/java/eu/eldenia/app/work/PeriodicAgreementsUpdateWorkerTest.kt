/*
 * Builds PeriodicAgreementsUpdateWorker through the worker factory in the signed-in application's
 * own WorkManager configuration. The agreements store is checked empty before the run, so the
 * three codes found after doWork() can only come from this run. Every worker gets its own
 * single-thread executor, which is shut down after each test.
 */
package eu.eldenia.app.work

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.injection2.AccountsInjectors
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.WebServicesAtStart
import testing.signedInWithAccounts

/**
 * The daily agreements update that the application schedules at its start, as WorkManager makes it
 * through the app's worker factory: the signed-in user's agreements from the agreements service
 * go into the agreements store.
 */
@RunWith(RobolectricTestRunner::class)
class PeriodicAgreementsUpdateWorkerTest {
    @get:Rule
    val webServices = WebServicesAtStart()
    private val executor = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        executor.shutdown()
    }

    @Test
    fun theUpdateStoresTheSignedInUsersAgreements() {
        val app = signedInWithAccounts().application
        // Taken from the configuration the application hands to WorkManager, not from an injector,
        // so the factory the app actually uses is the one tested.
        val factory = app.workManagerConfiguration.workerFactory
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        // WorkManager's createWorkerWithDefaultFallback asks the factory first and constructs the
        // class by name only if the factory returns null.
        val worker = factory.createWorkerWithDefaultFallback(app, PeriodicAgreementsUpdateWorker::class.java.name, parameters)

        val store = AccountsInjectors.agreementsStore(app)
        // first() takes the store's current emission, which must be an empty list before the
        // worker runs.
        assertEquals(emptyList<Any>(), runBlocking { store.getAgreements().first() })

        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as PeriodicAgreementsUpdateWorker).doWork() })
        val stored = runBlocking { store.getAgreements().first() }
        // Codes are sorted before comparing, so the order in which the store returns them does not
        // matter.
        assertEquals(listOf("marketing", "privacy", "terms"), stored.map { it.code }.sorted())
    }
}
