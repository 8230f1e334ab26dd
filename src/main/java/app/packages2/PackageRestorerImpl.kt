package app.packages2

import java.io.File

/**
 * Package restorer which restores a package from its zip backup found next to the target directory.
 */
internal class PackageRestorerImpl(
    private val extractArchive: ArchiveExtractor,
    private val deleteFile: FileDeleter
) : PackageInstaller2 {

    /**
     * Restores package.
     * @inheritdoc
     */
    override fun install(packageName: String, targetDirectory: File): Boolean {
        return try {
            // Walks the whole tree under the target's parent, including nested folders, and takes
            // the first regular file named <package>.zip; no parent or no match yields false.
            targetDirectory.parentFile?.walkTopDown()
                ?.filter(IsFileFilter)
                ?.firstOrNull { it.name == "$packageName.zip" }
                ?.let { backupFile ->
                    extractArchive.extract(backupFile.path) && deleteFile.delete(backupFile.path)
                } ?: false
        } catch (e: Exception) {
            false
        }
    }

    private object IsFileFilter : (File) -> Boolean {

        override fun invoke(file: File) = file.isFile
    }
}
