package eu.eldenia.features.marks.presentation.upload.work

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.agreement.data.AuthenticationRepository
import app.auth.AuthorizationToken
import app.files.FileInfo
import app.files.FileStatus2
import app.injection2.SubcomponentFactories
import app.injection2.WorkInjectors
import app.marks3.Mark
import app.network2.BaseUrlSetting
import app.network2.Directory
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.marks.domain.entity.MapMark
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.LoopbackServer
import testing.LoopbackServer.Reply
import testing.WebServicesAtStart

/** The photos upload, as WorkManager gets it from the app's worker factory, against the web services stand-in's upload service. */
@RunWith(RobolectricTestRunner::class)
class PhotosUploadWorkTest {
    @get:Rule
    val webServices = WebServicesAtStart()
    /**
     * The one thread serves as both the worker's background executor and its task executor;
     * tearDown shuts it down after each test.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val application = RuntimeEnvironment.getApplication() as SonarApplication
    private val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
    /**
     * 500 bytes, matching the size recorded in the mark's FileInfo, so the uploaded array can be
     * compared byte for byte.
     */
    private val photoBytes = ByteArray(500) { it.toByte() }

    @After
    fun tearDown() {
        executor.shutdown()
    }

    /** A signed-in user's mark with one pending photo, in the marks store. */
    private fun markWithPendingPhoto(): Mark = runBlocking {
        (application.userRepository as AuthenticationRepository)
            .storeData(AuthorizationToken.empty.copy(userId = 7, token = "token-7", validTill = Date(Long.MAX_VALUE / 2)))
        // Written under the same name as the FileInfo so that the worker finds the photo in the
        // app's Directory.
        File(Directory(application).path, "photo-1.jpg").writeBytes(photoBytes)
        // The mark's only photo is Pending, so it is the one the worker should pick up.
        val mark = Mark(
            id = "dock-1", latitude = 54.6872, longitude = 25.2797, geocodedLocation = "Vilnius",
            markPhotos = mutableListOf(FileInfo("photo-1.jpg", 500, FileStatus2.Pending)),
            userDefinedTime = "2023-11-14T22:13:20+0000", markData = MapMark.PlaceType.Dock,
        )
        // getOrNull()!! makes a failed save throw here, before the worker runs.
        component.storeGraph.marksRepository.saveMark(mark).getOrNull()!!
    }

    /**
     * Builds the worker through the app's worker factory, so its dependencies are injected from
     * this test's component.
     */
    private fun work(input: Data): CoroutineWorker {
        val factory = WorkInjectors.workerFactory(component)
        // No tags, default runtime extras and zeros for the two counts; the progress and
        // foreground updaters return new SettableFutures that are never completed.
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        // The cast to CoroutineWorker lets the tests call the suspending doWork directly inside
        // runBlocking.
        return factory.createWorker(application, PhotosUploadWork::class.java.name, parameters) as CoroutineWorker
    }

    /**
     * single() throws unless the stored mark still has exactly one photo.
     */
    private fun storedStatus() = runBlocking {
        component.storeGraph.marksRepository.getMark("dock-1").getOrNull()!!.markPhotos.single().status
    }

    @Test
    fun thePeriodicRunUploadsThePendingPhotosOfTheStoredMarks() = runBlocking {
        markWithPendingPhoto()

        // Data.EMPTY carries no "document" key, so the worker goes over the stored marks.
        assertEquals(ListenableWorker.Result.success(), work(Data.EMPTY).doWork())
        assertArrayEquals(photoBytes, webServices.server.uploads.uploaded["photo-1.jpg"])
        assertEquals(FileStatus2.Uploaded, storedStatus())
    }

    /** A server error (which the stand-in never gives, hence a loopback server of the test's own) leaves the photo to be retried. */
    @Test
    fun aDocumentWhosePhotoTheServiceRefusesIsRetried() = runBlocking {
        val mark = markWithPendingPhoto()
        // Every request gets a 500 reply; use closes the server when the block ends.
        LoopbackServer { Reply(status = 500) }.use { server ->
            System.setProperty(BaseUrlSetting.PROPERTY, server.url)
            // The "document" key names the mark whose photo is to be uploaded.
            val input = Data.Builder().putString("document", mark.id).build()

            assertEquals(ListenableWorker.Result.retry(), work(input).doWork())
        }
        // After the refused upload the photo stays Uploading rather than going back to Pending.
        assertEquals(FileStatus2.Uploading, storedStatus())
    }
}
