/*
 * Uploads a mark's single photo through UploadManager, UploadService and MakaraUploader to the
 * server started by the rule. It then checks the bytes that server holds and the status stored
 * with the mark. markWithPhoto signs a user in, writes the photo file and saves the mark. upload
 * wires the manager with a PhotoFileManager whose cache is stubbed, and storedStatus reads the
 * mark back from the repository. One test starts from Pending; the other starts from Uploading
 * after 600 of the 1000 bytes were already sent.
 */
package app.upload

import app.agreement.data.AuthenticationRepository
import app.auth.AuthorizationToken
import app.files.FileInfo
import app.files.FileStatus2
import app.files2.PhotoFileManager
import app.injection2.SplashInjectors
import app.injection2.StoreGraph
import app.marks3.Mark
import app.network2.Directory
import app.sync3.MakaraUploader
import cache.ImagesCache
import eu.eldenia.app.api.injection.module.ApiModule
import eu.eldenia.features.marks.domain.entity.MapMark
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WebServicesAtStart

/** A mark's photo goes to the upload service (the web services stand-in) under the signed-in user and is kept as uploaded. */
@RunWith(RobolectricTestRunner::class)
class UploadManagerTest {
    /**
     * The rule's server keeps uploaded bodies by file name, and the assertions read them back
     * under "photo-1.jpg".
     */
    @get:Rule
    val webServices = WebServicesAtStart()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The cast gives access to storeData, which signs the user in.
     */
    private val users = SplashInjectors.userRepository(context) as AuthenticationRepository
    private val marks = StoreGraph(context, Dispatchers.Unconfined).marksRepository
    private val directory = Directory(context)
    /**
     * lazy delays building the API until first use, which happens inside a test method after the
     * rule's setup has run.
     */
    private val api by lazy { ApiModule.provideMakaraApi(OkHttpClient()) }
    /**
     * The bytes run 0, 1, 2 and onwards, wrapping past 127. A missing or misplaced part therefore
     * changes the array the assertions compare.
     */
    private val photoBytes = ByteArray(1000) { it.toByte() }

    /** A signed-in user's mark with one photo, of [photoBytes], in [status]. */
    private fun markWithPhoto(status: FileStatus2): Mark = runBlocking {
        // Stores a token whose valid-till is far in the future, so it does not run out during the
        // test.
        users.storeData(AuthorizationToken.empty.copy(token = "token-1", validTill = Date(Long.MAX_VALUE / 2)))
        // The file's name and its 1000 bytes match the name and size given in the mark's FileInfo.
        File(directory.path, "photo-1.jpg").writeBytes(photoBytes)
        val mark = Mark(
            id = "dock-1", latitude = 54.6872, longitude = 25.2797, geocodedLocation = "Vilnius",
            markPhotos = mutableListOf(FileInfo("photo-1.jpg", 1000, status)), userDefinedTime = "2023-11-14T22:13:20+0000",
            markData = MapMark.PlaceType.Dock,
        )
        // The mark must be in the repository, because storedStatus reads the photo's status from
        // there after the upload.
        marks.saveMark(mark)
        mark
    }

    private fun upload(mark: Mark) = runBlocking {
        // PhotoFileManager reaches its cache only to remove files, which an upload never does.
        val files = PhotoFileManager(Dispatchers.Unconfined, directory, object : ImagesCache {
            override val fileSystem get() = okio.FileSystem.SYSTEM
            override fun get(key: String) = null
            override fun edit(key: String) = null
            override fun remove(key: String) = false
            override fun clear() {}
        })
        // Only the mark's single photo is passed in. The outcome is judged by the server's bytes
        // and the stored status, not by a return value.
        UploadManager(UploadService(MakaraUploader(context, api), users), files, marks).upload(mark, mark.markPhotos.single())
    }

    /**
     * Reads the mark again from the repository, so the check sees what the manager saved rather
     * than the local object.
     */
    private fun storedStatus() = runBlocking { marks.getMark("dock-1").getOrNull()!!.markPhotos.single().status }

    @Test
    fun aPendingPhotoIsSentWholeAndTheMarkKeepsItAsUploaded() {
        upload(markWithPhoto(FileStatus2.Pending))

        // The server must hold all 1000 bytes, identical to the file.
        assertArrayEquals(photoBytes, webServices.server.uploads.uploaded["photo-1.jpg"])
        assertEquals(FileStatus2.Uploaded, storedStatus())
    }

    /** An upload that stopped part way goes on from what the service holds (its Range) and is kept as uploaded. */
    @Test
    fun anUploadingPhotoGoesOnFromWhereTheServiceStopped() {
        val mark = markWithPhoto(FileStatus2.Uploading)
        // Sends bytes 0 to 599 of 1000 straight through the same API, so the service already holds
        // a partial file when the manager starts. copyOf(600) keeps exactly those 600 bytes.
        runBlocking { api.upload("photo-1.jpg", "bytes 0-599/1000", photoBytes.copyOf(600).toRequestBody("application/octet-stream".toMediaType())) }

        upload(mark)

        // The full array must match, so the remaining 400 bytes, 600 to 999, have to follow the
        // 600 already held.
        assertArrayEquals(photoBytes, webServices.server.uploads.uploaded["photo-1.jpg"])
        assertEquals(FileStatus2.Uploaded, storedStatus())
    }
}
