/*
 * Builds the contests refresh worker through the worker factory from the injection graph, runs its
 * doWork directly on hand-built WorkerParameters, and checks both the returned result and what the
 * contests repository holds afterwards. Each test instance gets its own component over the
 * Robolectric application. A single-thread executor backs the parameters and is shut down after
 * each test. The first test uses the services that the rule starts; the second points the base-URL
 * system property at a LoopbackServer instead.
 */
package eu.eldenia.app.work

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.injection2.ContestsInjectors
import app.injection2.SubcomponentFactories
import app.injection2.WorkInjectors
import app.network2.BaseUrlSetting
import app.result.Result
import eu.eldenia.app.SonarApplication
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.LoopbackServer
import testing.WebServicesAtStart

/** The daily contests refresh, as WorkManager gets it from the app's worker factory: it keeps the service's active contests. */
@RunWith(RobolectricTestRunner::class)
class PeriodicContestsRefreshWorkerTest {
    @get:Rule
    val webServices = WebServicesAtStart()
    /**
     * One thread serves as both the background executor and the task executor of the parameters;
     * tearDown shuts it down so threads do not pile up across tests.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val application = RuntimeEnvironment.getApplication() as SonarApplication
    /**
     * The worker factory and the repository read afterwards both come from this one component.
     */
    private val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories

    @After
    fun tearDown() {
        executor.shutdown()
    }

    /**
     * Creates the worker by class name as WorkManager would, then runs doWork inside runBlocking
     * so the suspend work finishes before the result returns. The input is empty, the attempt
     * count and generation are 0, and the progress and foreground updaters hand back futures that
     * are never completed.
     */
    private fun refresh(): ListenableWorker.Result = runBlocking {
        val factory = WorkInjectors.workerFactory(component)
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        (factory.createWorker(application, PeriodicContestsRefreshWorker::class.java.name, parameters) as PeriodicContestsRefreshWorker).doWork()
    }

    @Test
    fun theRefreshKeepsTheServicesActiveContests() {
        assertEquals(ListenableWorker.Result.success(), refresh())

        val stored = runBlocking { ContestsInjectors.repository(component).fetchContests() }
        // Only the contest with id 2 is left stored; the cast fails the test if the fetch gave
        // anything but Result.Success.
        assertEquals(listOf(2L), (stored as Result.Success).value.map { it.id })
    }

    @Test
    fun aRefusedRefreshFailsWithoutARetry() {
        // A service that refuses the active list (the stand-in never does).
        LoopbackServer { null }.use { refusing ->
            System.setProperty(BaseUrlSetting.PROPERTY, refusing.url)

            // The expected result is failure(), not retry(), so a refused list is not run again.
            assertEquals(ListenableWorker.Result.failure(), refresh())
        }
    }
}
