/*
 * Checks the A-GPS EPO refresh in two ways. The first test puts a 4096-byte file on the test A-GPS
 * server and installs a synchronous test WorkManager that uses the app's worker factory. It lets
 * the app schedule its workers, marks the refresh's delays and constraints as met, and waits for
 * the file under the app's files. The second test uses the file manager directly: after saving a
 * file, it feeds it a download that fails part way and expects the refresh to report false and the
 * stored bytes to stay as they were.
 */
package eu.eldenia.app.feature.agps.data.work

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import eu.eldenia.app.feature.agps.data.manager.EPOFileManagerImpl
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WebServicesAtStart
import testing.signedInWithAccounts

/**
 * The daily A-GPS refresh: the app's start schedules it, and WorkManager runs it through the app's
 * worker factory, which fetches the EPO file from the A-GPS service and keeps it in the app's files.
 */
@RunWith(RobolectricTestRunner::class)
class AGPSFileRefreshWorkerTest {
    @get:Rule
    val webServices = WebServicesAtStart()

    @Test
    fun theStartSchedulesTheRefreshThatStoresTheServicesEpoFile() {
        val app = signedInWithAccounts().application
        // A known byte pattern so any mix-up shows in the comparison. Byte 1 is 31, and byte 9 is
        // 279 cut to a byte, 23.
        val orbits = ByteArray(4096) { (it * 31).toByte() }
        webServices.server.orbitFiles["MTK30.EPO"] = orbits
        // The synchronous executor runs the work on the calling thread, and the app's own factory
        // builds the worker as the app would.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(app.delegatingWorkerFactory).setExecutor(SynchronousExecutor()).build(),
        )

        app.scheduleWorkers()
        // Found by its unique work name. single fails unless the app enqueued exactly one such
        // work.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AGPSFileRefreshWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // A day on, with a network.
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // The driver marks the initial delay, the constraints and the period as met, so the
        // periodic work is due now instead of a day on.
        driver.setInitialDelayMet(work.id)
        driver.setAllConstraintsMet(work.id)
        driver.setPeriodDelayMet(work.id)

        val epoFile = File(app.filesDir, "EPO_FILES/MTK30.EPO")
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds for the file to reach full length before comparing the bytes.
        while (epoFile.length() < orbits.size && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertArrayEquals(orbits, epoFile.readBytes())
    }

    @Test
    fun aRefreshWhoseDownloadBreaksOffKeepsTheStoredEpoFile() {
        val files = EPOFileManagerImpl(RuntimeEnvironment.getApplication())
        val stored = ByteArray(4096) { (it * 31).toByte() }
        // The 4096-byte pattern is stored first as the previous day's file.
        files.saveEPOFile(stored.inputStream())
        // The next day's download breaks off after its first kilobyte.
        val download = object : InputStream() {
            var left = 1024
            // left-- checks the old value, so the first 1024 reads return 7 and the 1025th read
            // throws.
            override fun read(): Int = if (left-- > 0) 7 else throw IOException("connection reset")
        }

        // The refresh reports the broken download as false.
        assertFalse(files.refreshEPOFile(files.getEPOFile(), download))
        // The stored file still holds the earlier bytes, untouched by the partial download.
        assertArrayEquals(stored, files.getEPOFile().readBytes())
    }
}
