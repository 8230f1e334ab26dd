package app.upload

import app.agreement.data.AuthenticationRepository
import app.auth.AuthorizationToken
import app.files.FileInfo
import app.files.FileStatus2
import app.files2.PhotoFileManager
import app.injection2.SplashInjectors
import app.injection2.StoreGraph
import app.marks3.Mark
import app.network2.BaseUrlSetting
import app.network2.Directory
import app.sync3.MakaraUploader
import cache.ImagesCache
import eu.eldenia.app.api.injection.module.ApiModule
import eu.eldenia.features.marks.domain.entity.MapMark
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.LoopbackServer
import testing.LoopbackServer.Reply

/** A mark's pending photo goes to the file service under the signed-in user and is kept as uploaded. */
@RunWith(RobolectricTestRunner::class)
class UploadManagerTest {
    private val received = mutableListOf<Pair<String?, Int>>()
    private val server = LoopbackServer { request ->
        if (request.path.startsWith("/api/upload")) {
            Reply().also { received += request.headers.getFirst("File-Id") to request.body.size }
        } else {
            null
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    @Test
    fun aPendingPhotoIsSentWholeAndTheMarkKeepsItAsUploaded() = runBlocking {
        System.setProperty(BaseUrlSetting.PROPERTY, server.url)
        val context = RuntimeEnvironment.getApplication()
        val users = SplashInjectors.userRepository(context) as AuthenticationRepository
        users.storeData(AuthorizationToken.empty.copy(token = "token-1", validTill = Date(Long.MAX_VALUE / 2)))
        val marks = StoreGraph(context, Dispatchers.Unconfined).marksRepository
        val directory = Directory(context)
        File(directory.path, "photo-1.jpg").writeBytes(ByteArray(1000))
        val photo = FileInfo("photo-1.jpg", 1000, FileStatus2.Pending)
        val mark = Mark(
            id = "dock-1", latitude = 54.6872, longitude = 25.2797, geocodedLocation = "Vilnius",
            markPhotos = mutableListOf(photo), userDefinedTime = "2023-11-14T22:13:20+0000",
            markData = MapMark.PlaceType.Dock,
        )
        marks.saveMark(mark)
        // PhotoFileManager reaches its cache only to remove files, which an upload never does.
        val files = PhotoFileManager(Dispatchers.Unconfined, directory, object : ImagesCache {
            override val fileSystem get() = okio.FileSystem.SYSTEM
            override fun get(key: String) = null
            override fun edit(key: String) = null
            override fun remove(key: String) = false
            override fun clear() {}
        })
        val api = ApiModule.provideMakaraApi(OkHttpClient())

        UploadManager(UploadService(MakaraUploader(context, api), users), files, marks).upload(mark, photo)

        assertEquals(listOf("photo-1.jpg" to 1000), received)
        assertEquals(FileStatus2.Uploaded, marks.getMark("dock-1").getOrNull()!!.markPhotos.single().status)
    }
}
