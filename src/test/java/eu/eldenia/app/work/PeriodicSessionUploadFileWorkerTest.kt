package eu.eldenia.app.work

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.agreement.data.AuthenticationRepository
import app.auth.AuthorizationToken
import app.auth.User2
import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.injection2.SubcomponentFactories
import app.scan.model.Scan
import eu.eldenia.app.SonarApplication
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WebServicesAtStart

/**
 * The hourly upload of the stored scans, as WorkManager gets it from the application's worker
 * factory, to the file service on loopback (the stand-in, started before the application builds
 * its upload manager). A run that finds scans waits 45 s: the test runs it on a virtual clock.
 */
@RunWith(RobolectricTestRunner::class)
class PeriodicSessionUploadFileWorkerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val application = RuntimeEnvironment.getApplication() as SonarApplication
    private val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories

    @After
    fun tearDown() {
        application.uploadManager.stop()
        executor.shutdown()
    }

    private fun signIn(user: User2) = runBlocking {
        val users = application.userRepository as AuthenticationRepository
        users.storeData(AuthorizationToken.empty.copy(userId = user.id, token = "token-${user.id}", validTill = Date(Long.MAX_VALUE / 2)))
        users.saveUser(user)
    }

    /** A scan, stored as the history lists it, with one sonar reading in its database. */
    private fun storedScan(id: String) = runBlocking {
        SQLiteDatabase.openOrCreateDatabase(application.getDatabasePath("$id-db"), null).use {
            it.execSQL("CREATE TABLE SONAR_DATA (depth REAL)")
            it.execSQL("INSERT INTO SONAR_DATA VALUES (4.25)")
        }
        val size = application.getDatabasePath("$id-db").length()
        component.storeGraph.localRepository.insert(
            Scan(id, 60_000L, 1_000L, 0L, 61_000L, ScanMode.Boat, "00:11:22:33:44:55", id, null, FileInfo("$id-db", size, FileStatus2.Pending)),
        )
    }

    /** The worker's run, its two waits (45 s) passed on the test's virtual clock. */
    private fun run(): ListenableWorker.Result {
        lateinit var result: ListenableWorker.Result
        runTest { result = work() }
        return result
    }

    private suspend fun work(): ListenableWorker.Result {
        val factory = application.delegatingWorkerFactory
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        val worker = factory.createWorker(application, PeriodicSessionUploadFileWorker::class.java.name, parameters)
        return (worker as PeriodicSessionUploadFileWorker).doWork()
    }

    /** The depth that the file service's copy of a scan's database holds, once it is there (10 s at most). */
    private fun uploadedDepth(name: String): Double {
        val deadline = System.currentTimeMillis() + 10_000
        while (name !in webServices.server.files.received && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val copy = File.createTempFile("uploaded", ".db").apply { writeBytes(webServices.server.files.received.getValue(name)) }
        return SQLiteDatabase.openDatabase(copy.path, null, SQLiteDatabase.OPEN_READONLY).use { database ->
            database.rawQuery("SELECT depth FROM SONAR_DATA", null).use { it.moveToFirst(); it.getDouble(0) }
        }
    }

    @Test
    fun aStoredScanGoesToTheFileService() {
        signIn(User2.empty.copy(id = 7, email = "angler@example.com", emailStatus = "validated"))
        storedScan("trip")

        assertEquals(ListenableWorker.Result.success(), run())
        assertEquals(4.25, uploadedDepth("trip-db"), 0.0)
    }

    @Test
    fun aGuestsScansStayOnThePhone() {
        signIn(User2.anonymous)
        storedScan("guest")

        assertEquals(ListenableWorker.Result.success(), run())
        assertFalse("guest-db" in webServices.server.files.received)
    }
}
