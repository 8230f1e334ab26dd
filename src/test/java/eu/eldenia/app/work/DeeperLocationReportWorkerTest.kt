/*
 * Tests DeeperLocationReportWorker as the app's worker factory builds it, with a local web server
 * standing in for the network. Each test saves gadget location records in the store taken from the
 * component. report() then sets the base URL property to the server, stores an authorization
 * token, builds the worker with hand-made WorkerParameters, tells every registered network
 * callback that the active network changed, and runs doWork(). sent() turns every posted
 * deeperLocations array into maps of field to string, so assertions compare plain strings. After
 * each test the property is cleared and the server and executor are shut down.
 */
package eu.eldenia.app.work

import android.location.Location
import android.net.ConnectivityManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.agreement.data.AuthenticationRepository
import app.auth.AuthorizationToken
import app.injection2.SubcomponentFactories
import app.injection2.WorkInjectors
import app.network2.BaseUrlSetting
import eu.eldenia.app.SonarApplication
import java.time.OffsetDateTime
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import location.domain.GadgetLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.web.WebServicesStandIn

/** The daily gadget-location report, as WorkManager gets it from the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
class DeeperLocationReportWorkerTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, executor,
     * component and store.
     */
    private val server = WebServicesStandIn().start()
    private val executor = Executors.newSingleThreadExecutor()
    private val application = RuntimeEnvironment.getApplication() as SonarApplication
    private val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
    /**
     * Taken from the same component that report() gets the worker factory from.
     */
    private val store = WorkInjectors.gadgetLocations(component)

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
        executor.shutdown()
    }

    /** Where a gadget (mac, model, CPU id) was seen, at a place in Vilnius. */
    private fun seen(mac: String, model: String, cpuId: Int?) = runBlocking {
        val place = Location("").apply { latitude = 54.6872; longitude = 25.2797 }
        // saveRecord suspends, so runBlocking waits for the write. Every record gets the current
        // time and the same place, and only the mac, model and CPU id change between calls.
        store.saveRecord(GadgetLocation(0, mac, "mcu-$mac", model, 7, OffsetDateTime.now(), place, cpuId, false))
    }

    private fun report(): ListenableWorker.Result = runBlocking {
        // Set on every call, before the factory creates the worker, so the worker's requests go to
        // this server.
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
        (application.userRepository as AuthenticationRepository)
            .storeData(AuthorizationToken.empty.copy(userId = 7, token = "token-7", validTill = Date(Long.MAX_VALUE / 2)))
        // The worker is created through the component's factory by class name, as WorkManager
        // would create it, not by calling its constructor.
        val factory = WorkInjectors.workerFactory(component)
        // The single executor serves as both the background and the task executor. Both update
        // callbacks return futures that are never completed.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        val worker = factory.createWorker(application, DeeperLocationReportWorker::class.java.name, parameters) as DeeperLocationReportWorker
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        // Every callback registered with the ConnectivityManager shadow is told the active
        // network's capabilities changed, before doWork() runs.
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
        worker.doWork()
    }

    /**
     * Example: two posts with one item each give two maps, each holding values such as "mac" to
     * "0011223344AA" and "latitude" to "54.6872".
     */
    private fun sent() = server.postedLocations.flatMap { it.getValue("deeperLocations").jsonArray }
        .map { item -> item.jsonObject.mapValues { it.value.jsonPrimitive.content } }

    @Test
    fun aConnectedGadgetsLocationIsReportedOnce() {
        // A null CPU id, unlike the three records in the next test.
        seen("0011223344AA", "Deeper CHIRP+ 2", null)

        assertEquals(ListenableWorker.Result.success(), report())
        val item = sent().single()
        assertEquals(listOf("0011223344AA", "Deeper CHIRP+ 2", "54.6872", "25.2797", "7"),
            listOf(item["mac"], item["model"], item["latitude"], item["longitude"], item["userId"]))
        // Reported records are kept as synced: the next run has nothing to send, and tries again later.
        assertEquals(ListenableWorker.Result.retry(), report())
        // The second run posted nothing, so the server still holds the single item from the first
        // run.
        assertEquals(1, sent().size)
    }

    @Test
    fun onlyTheBoatsControllerAndSonarCpusAreReportedTheControllerUnderItsOwnName() {
        // CPU ids 0, 1 and 2 under one model. Only ids 0 and 2 are sent, and id 0 goes out as
        // "Deeper Quest Controller".
        seen("0011223344B0", "Deeper Quest", 0)
        seen("0011223344B1", "Deeper Quest", 1)
        seen("0011223344B2", "Deeper Quest", 2)

        assertEquals(ListenableWorker.Result.success(), report())
        // Sorted by mac because the test does not depend on the order in which items were posted.
        assertEquals(listOf("0011223344B0" to "Deeper Quest Controller", "0011223344B2" to "Deeper Quest"),
            sent().map { it["mac"] to it["model"] }.sortedBy { it.first })
    }
}
