package cache

import java.io.Closeable
import okio.FileSystem
import okio.Path

/**
 * A cache of image files on disk, kept by key: each entry holds a data file and a metadata file.
 * get gives a snapshot of an entry that is there (null when none), edit an editor that writes one
 * (null while another editor has it); remove drops an entry and tells whether it was there.
 */
interface ImagesCache {
    val fileSystem: FileSystem

    fun get(key: String): Snapshot?

    fun edit(key: String): Editor?

    fun remove(key: String): Boolean

    fun clear()

    /** A read view of an entry; close it when done. */
    interface Snapshot : Closeable {
        val metadata: Path
        val data: Path

        /** Closes this snapshot and edits its entry; null when that can't be done now. */
        fun edit(): Editor?
    }

    /** Writes an entry's files; snapshot commits them and reads them back, abort drops them. */
    interface Editor {
        val metadata: Path
        val data: Path

        fun snapshot(): Snapshot?

        fun abort()
    }
}
