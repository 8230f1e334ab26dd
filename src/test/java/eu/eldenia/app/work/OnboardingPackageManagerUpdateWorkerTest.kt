/*
 * Checks that the worker factory from OnboardingInjectors creates an
 * OnboardingPackageManagerUpdateWorker, and that its doWork() succeeds against a local server. The
 * run must leave "en.package.active" set to "true" in the "onboarding" shared preferences. The
 * base URL property is set before the repository and factory are built, and cleared after the test
 * when the server closes.
 */
package eu.eldenia.app.work

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.injection2.OnboardingInjectors
import app.network2.BaseUrlSetting
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.web.WebServicesStandIn

/** The periodic package update, as WorkManager gets it from the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPackageManagerUpdateWorkerTest {
    private val server = WebServicesStandIn().start()

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    @Test
    fun theFactoryBuildsTheWorkerThatStartsThePackages() = runBlocking {
        // Set first, before onboardingRepository(context) and the factory are created.
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
        val context = RuntimeEnvironment.getApplication()
        val factory = OnboardingInjectors.workerFactory(OnboardingInjectors.onboardingRepository(context))
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )

        // Looked up by class name, the same way WorkManager asks a factory for a worker.
        val worker = factory.createWorker(context, OnboardingPackageManagerUpdateWorker::class.java.name, parameters)

        // The test body runs inside runBlocking, so the suspending doWork() can be called directly
        // and its result compared.
        assertEquals(ListenableWorker.Result.success(), (worker as OnboardingPackageManagerUpdateWorker).doWork())
        val stored = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
        // The only visible effect checked is the value stored under this key, read as a string.
        assertEquals("true", stored.getString("en.package.active", null))
        executor.shutdown()
    }
}
