package app.export

import android.os.StatFs
import java.io.File

class StorageSpace {
    private fun getAvailableBytes(directory: String): Long {
        val stat = StatFs(directory)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // Counts only the blocks available to apps.
        return blockSize * availableBlocks
    }

    /**
     * The file needs 5% headroom: 100 MB fits only if strictly more than 105 MB is free.
     */
    fun hasSpaceFor(fileSize: Long, fileDir: File): Boolean {
        var requiredBytes = fileSize.toDouble()
        requiredBytes += LEAVE_SPACE_RATIO * requiredBytes
        return requiredBytes < getAvailableBytes(fileDir.path)
    }

    companion object {
        // Share of the file size that must stay free on top of the file itself
        private const val LEAVE_SPACE_RATIO = 0.05
    }
}
