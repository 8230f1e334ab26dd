/*
 * Adapts a DiskLruCache journal to the ImagesCache interface. Each entry holds two files, metadata
 * at index 0 and data at index 1. Snapshot and Editor wrap the journal's own objects and expose
 * those files as paths. Every key is normalized before lookup, so edit, get and remove agree on
 * the entry.
 */
package diskcache

import cache.ImagesCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path

internal class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher
) : ImagesCache {

    // App version 1, two values per entry: metadata and data.
    private val journal = DiskLruCache(
        fileSystem,
        directory,
        cleanupDispatcher,
        maxSize,
        1,
        2
    )

    override fun edit(key: String): ImagesCache.Editor? {
        // Returns null whenever the journal does not return an editor for the key.
        val editor = journal.edit(normalizeKey(key)) ?: return null
        return Editor(editor)
    }

    override fun get(key: String): ImagesCache.Snapshot? {
        val snapshot = journal.get(normalizeKey(key)) ?: return null
        return Snapshot(snapshot)
    }

    /**
     * Clears the whole journal, not only entries whose keys were normalized.
     */
    override fun clear() = journal.clear()

    // Uses the first GUID found in the key, if any, as the cache key.
    private fun normalizeKey(key: String) =
        "\\w{8}-\\w{4}-\\w{4}-\\w{4}-\\w{12}".toRegex().find(key)?.value ?: key

    /**
     * Returns the journal's result for the normalized key, so removing by a full key also removes
     * any entry stored under the same GUID.
     */
    override fun remove(key: String): Boolean {
        return journal.remove(normalizeKey(key))
    }

    /**
     * Holds a journal snapshot. Callers must close it when finished, and close is forwarded to the
     * journal.
     */
    class Snapshot(
        private val journalSnapshot: DiskLruCache.Snapshot
    ) : ImagesCache.Snapshot {

        override fun edit(): Editor? {
            val editor = journalSnapshot.edit() ?: return null
            return Editor(editor)
        }

        override val data: Path
            get() = journalSnapshot.file(DATA_INDEX)

        override val metadata: Path
            get() = journalSnapshot.file(METADATA_INDEX)

        override fun close() = journalSnapshot.close()
    }

    class Editor(private val editor: DiskLruCache.Editor) : ImagesCache.Editor {

        override val metadata: Path
            get() = editor.file(METADATA_INDEX)

        override val data: Path
            get() = editor.file(DATA_INDEX)

        /**
         * If the journal returns no snapshot, this returns null instead of an empty wrapper.
         */
        override fun snapshot(): Snapshot? = editor.snapshot()?.run(::Snapshot)

        override fun abort() = editor.abort()
    }

    internal companion object {
        /**
         * Read and write file paths both use these indices, so they must match the value count of
         * 2 given to the journal.
         */
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
    }
}
