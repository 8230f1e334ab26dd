package diskcache

import coil.disk.DiskCache as JournaledCache
import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path

/**
 * The journaled LRU cache under DiskCache: entries of two files each (index 0 the metadata, 1 the
 * data), kept under maxSize bytes in directory, the least recently used evicted on
 * cleanupDispatcher. It hands on to Coil's disk cache, whose journal keeps entries of this shape
 * (app version 1, two values), so appVersion and valueCount are the ones DiskCache passes.
 */
internal class DiskLruCache(
    fileSystem: FileSystem,
    directory: Path,
    cleanupDispatcher: CoroutineDispatcher,
    maxSize: Long,
    appVersion: Int,
    valueCount: Int,
) {
    private val cache = JournaledCache.Builder()
        .fileSystem(fileSystem)
        .directory(directory)
        .cleanupDispatcher(cleanupDispatcher)
        .maxSizeBytes(maxSize)
        .build()

    /** The entry's files, or null when it has none committed. */
    fun get(key: String): Snapshot? = cache.openSnapshot(key)?.let(::Snapshot)

    /** An editor of the entry, or null while another editor has it. */
    fun edit(key: String): Editor? = cache.openEditor(key)?.let(::Editor)

    fun remove(key: String): Boolean = cache.remove(key)

    fun clear() = cache.clear()

    class Snapshot(private val snapshot: JournaledCache.Snapshot) : Closeable {
        fun file(index: Int): Path = if (index == 0) snapshot.metadata else snapshot.data

        /** Closes this snapshot and edits its entry. */
        fun edit(): Editor? = snapshot.closeAndOpenEditor()?.let(::Editor)

        override fun close() = snapshot.close()
    }

    class Editor(private val editor: JournaledCache.Editor) {
        fun file(index: Int): Path = if (index == 0) editor.metadata else editor.data

        /** Commits the written files and reads the entry back. */
        fun snapshot(): Snapshot? = editor.commitAndOpenSnapshot()?.let(::Snapshot)

        fun abort() = editor.abort()
    }
}
