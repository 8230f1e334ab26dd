/*
 * Checks that ScanController keeps one recording session per sonar connection. A repeated
 * connection event continues the same ScanState.Ready session, and ending the connection drops
 * readings until the next connection opens a session with a new file id. The controller runs over
 * a real ScanSessionStore and session repository on Dispatchers.IO, with an empty sonar event flow
 * and a no-op GPS source, so the test drives it only through direct handle calls. The current
 * session is read back from the shared ScanSessionManager's state flow.
 */
package app.sonar3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.context.ScanSessionStore
import app.device5.GadgetProcessState
import app.device5.SonarFrequency
import app.network5.ObserveSonarEvents
import app.scan.state.ScanSessionManager
import app.scan.state.ScanState
import app.storage2.DaoRepositoryFactories
import compression.GpsSource
import device.DeeperModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sonar.data.SonarEvent

/** The recorder's sessions: one a connection, ended by the connection's end. */
@RunWith(RobolectricTestRunner::class)
class ScanControllerTest {
    private val sessions = ScanSessionStore(Dispatchers.IO, ApplicationProvider.getApplicationContext<Application>())
    private val manager = ScanSessionManager()
    /**
     * The clock starts at 1000 and returns the current value, then adds one, so every timestamp
     * the controller takes is distinct and rising.
     */
    private var now = 1_000L
    private val controller = ScanController(
        object : ObserveSonarEvents { override suspend fun invoke() = emptyFlow<app.result.Result<SonarEvent>>() },
        sessions,
        manager,
        DaoRepositoryFactories.scanSessionRepositoryFactory(Dispatchers.IO),
        object : GpsSource { override fun setCompressionData(compressionData: IntArray) = Unit },
        Dispatchers.IO,
        "1.0",
        clock = { now++ },
    )
    private val sonar = SonarEvent.ConnectionData(DeeperModel.DEEPER_PRO_PLUS_2, "aa:bb", "8.3", "2.1", "mcu", GadgetProcessState.SCANNING)
    private fun reading(depth: Float) =
        SonarEvent.RawData(depth, 1f, emptyList<Any>(), byteArrayOf(9, 99, 9), 0L, SonarFrequency.LOW, 0f, null, 0, 15f)
    /**
     * Casts the manager's current state, so it throws ClassCastException whenever no session is
     * ready, for example before the first handleConnection.
     */
    private fun session() = manager.getStateFlow().value as ScanState.Ready

    @Test
    fun aConnectionRecordsIntoOneSessionUntilItEndsAndTheNextConnectionGetsANewOne() = runBlocking(Dispatchers.IO) {
        controller.handleConnection(sonar)
        val first = session()
        controller.handleRawData(reading(2f))
        // the sonar's info again (a reconnection's heartbeat): the same session goes on
        controller.handleConnection(sonar)
        controller.handleRawData(reading(3f))
        assertSame(first, session())
        // Both readings, depths 2 and 3, are in the first session's database: the repeated
        // connection did not split them.
        assertEquals(2L, first.database.syncDao().count)

        // the connection ends: readings go nowhere until the next connection, which gets its own session
        controller.createScanFunction(false)
        // This reading at depth 4 lands in no session: the first still counts 2 below and the
        // second holds only depth 5.
        controller.handleRawData(reading(4f))
        controller.handleConnection(sonar)
        controller.handleRawData(reading(5f))
        val second = session()
        // Distinct file ids show that the second connection got its own session rather than
        // reusing the first.
        assertNotEquals(first.scan.data.fileId, second.scan.data.fileId)
        assertEquals(2L, first.database.syncDao().count)
        assertEquals(listOf(5f), second.database.syncDao().getPage(0, 10).map { it.getDepth() })
    }
}
