/*
 * Writes a photo entry into a DiskCache under its bare id, reads it back by the photo's file name,
 * and removes it by that file name through PhotoFileManager. Both the metadata and data paths of
 * the editor are written before snapshot() commits the entry.
 */
package diskcache

import app.files2.PhotoFileManager
import app.network2.Directory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The photos' disk cache: entries kept by the id in a photo's file name. */
@RunWith(RobolectricTestRunner::class)
class DiskCacheTest {

    @Test
    fun aPhotoCachedUnderItsIdIsReadBackAndRemovedByItsFileName() {
        val directory = Directory(RuntimeEnvironment.getApplication())
        val cache = DiskCacheBuilder().directory(directory.getCacheDirectory()).sizeFraction(0.05).build()
        val id = "0f8fad5b-d9cb-469f-a165-70867728950e"

        // Opened under the bare id. The get below looks the entry up by "photo-$id.jpg" and must
        // find this same entry.
        val editor = cache.edit(id)!!
        cache.fileSystem.write(editor.metadata) { writeUtf8("image/jpeg") }
        cache.fileSystem.write(editor.data) { writeUtf8("jpeg bytes") }
        // Committing returns a snapshot, which is closed at once so the entry is not held open
        // during the read below.
        editor.snapshot()!!.close()
        cache.get("photo-$id.jpg")!!.use { snapshot ->
            assertEquals("image/jpeg", cache.fileSystem.read(snapshot.metadata) { readUtf8() })
            assertEquals("jpeg bytes", cache.fileSystem.read(snapshot.data) { readUtf8() })
        }

        assertTrue(runBlocking { PhotoFileManager(Dispatchers.Unconfined, directory, cache).removeFile("photo-$id.jpg") })
        // Looked up by the bare id this time, showing that the removal by file name also cleared
        // the entry stored under the id.
        assertNull(cache.get(id))
    }
}
