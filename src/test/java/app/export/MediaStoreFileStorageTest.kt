/*
 * Checks that MediaStoreFileStorage.createUri finds a shared-storage file by its display name only
 * within the given folder. The test registers a provider backed by SQLite under the MediaStore
 * authority and inserts one row through the content resolver. That row's URI must come back for
 * the matching folder, given without its trailing slash, and null must come back for another
 * folder.
 */
package app.export

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaStoreFileStorageTest {

    /** Shared storage's files table, where each entry's folder ends with a slash, as MediaStore keeps it. */
    class FilesProvider : ContentProvider() {
        /**
         * An in-memory database that lives as long as the provider. query passes the selection
         * through unchanged, so the storage's own selection runs as SQL over these three columns.
         */
        private val files = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, relative_path TEXT)")
        }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            files.query("files", projection, selection, args, null, null, order)
        /**
         * Returns the table URI with the new row id appended, for example "/1" for the first row,
         * which is the URI createUri is expected to rebuild.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, files.insert("files", null, values))
        /**
         * update and delete change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun aFileIsLookedUpInTheGivenFolderOnly() {
        Robolectric.setupContentProvider(FilesProvider::class.java, MediaStore.AUTHORITY)
        val resolver = ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
        val external = MediaStore.Files.getContentUri("external")
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "scan.csv")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents/exports/")
        }
        val exported = resolver.insert(external, values)!!
        val storage = MediaStoreFileStorage(resolver)

        // The folder is given without the slash that the stored path ends with, so the lookup has
        // to match across that difference.
        assertEquals(exported, storage.createUri("scan.csv", "Documents/exports"))
        assertNull(storage.createUri("scan.csv", "Download"))
    }
}
