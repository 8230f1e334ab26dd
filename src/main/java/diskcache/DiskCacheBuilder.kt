package diskcache

import android.os.StatFs
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

internal class DiskCacheBuilder {
    private var directory: Path? = null
    private var fileSystem: FileSystem = FileSystem.SYSTEM
    private var sizeFraction = 0.02
    private var minimumSize = 10 * 1024 * 1024L // 10MB.
    private var maximumSize = 250 * 1024 * 1024L // 250MB.
    private var fixedSize = 0L
    private var cleanupDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The directory to use for storing the cache. */
    fun directory(directory: File) = setDirectory(directory.toOkioPath())

    fun setDirectory(directory: Path) = apply { this.directory = directory }

    /** The fraction of the total disk space to use for the cache. */
    fun sizeFraction(fraction: Double) = apply {
        // Setting a fraction discards any fixed size. A fraction of 0.0 makes build() use
        // fixedSize instead.
        require(fraction in (0.0..1.0)) { "size must be in the range [0.0, 1.0]." }
        this.fixedSize = 0L
        this.sizeFraction = fraction
    }

    fun build(): DiskCache {
        val directory = checkNotNull(directory) { "directory == null" }

        // Example: 0.02 of a 64 GB disk is about 1.3 GB and is clamped to 250 MB, while 0.02 of 1
        // GB (about 20 MB) is kept.
        val maxSize = if (sizeFraction > 0) {
            // Scale the total disk size and keep it within the size bounds.
            try {
                val statFs = StatFs(directory.toFile().absolutePath)
                val scaled = (sizeFraction * statFs.blockCountLong * statFs.blockSizeLong).toLong()
                scaled.coerceIn(minimumSize, maximumSize) // 10mb ... 250mb
            } catch (ex: Exception) {
                minimumSize
            }
        } else fixedSize

        return DiskCache(
            maxSize = maxSize,
            directory = directory,
            fileSystem = fileSystem,
            cleanupDispatcher = cleanupDispatcher
        )
    }
}
