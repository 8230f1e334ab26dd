package app.packages2

import app.io.zip.toFile
import app.io.zip.unzip
import java.io.IOException

/**
 * Extracts compressed archives into directories.
 */
internal class ArchiveExtractorImpl : ArchiveExtractor {

    /**
     * @param archive path to archive, for example `/full/path/to/archive.zip`.
     * @param target the directory to unpack archive into, for example `/full/path/to/expand/to`. If
     *    no value is passed, archive content is unpacked into the same directory as [archive].
     * @return `true` if archive is extracted successfully, `false` otherwise.
     */
    @Throws(IOException::class)
    override fun extract(archive: String, target: String?): Boolean {
        val file = archive.toFile()
        // A missing archive returns false instead of throwing, but unzip failures still propagate
        // as IOException.
        if (file.exists().not()) return false
        // With no target, /a/b/archive.zip expands into /a/b.
        val target = target?.toFile() ?: file.parentFile
        file.unzip(target)
        return true
    }
}
