/*
 * Brings a local package up to its published version. It downloads and installs into a temporary
 * directory, then swaps that directory in for the package's folder under fileManager.root, using a
 * "-backup" sibling. If the swap leaves no package folder, the backup is renamed back. Whatever
 * the outcome, the result is re-read from disk through getLocalPackage.
 */
package app.packages2

import app.packages.FileManager
import app.packages.Package
import kotlin.io.path.createTempDirectory

class PackageUpdater(
    private val fileManager: FileManager,
    private val getLocalPackage: LocalPackageReader,
    private val savePackageProperties: PackagePropertiesSaver,
    private val readRemotePackageVersion: PackageFetchService,
    private val downloadPackage: PackageZipDownloader,
    private val installPackage: PackageInstaller2
) : PackageUpdateService {
    override fun update(`package`: Package): Package {
        val version = readRemotePackageVersion.fetch(`package`.name)

        // Equal versions mean there is nothing to do, and the caller gets its own object back.
        if (version == `package`.version) {
            return `package`
        }

        val tempDirectory = createTempDirectory().toFile()
        val packageDirectory = fileManager.root.resolve(`package`.name)
        val backupDirectory = fileManager.root.resolve("${`package`.name}-backup")

        return try {
            // Each step runs only if the previous one succeeded; the old package is kept as a backup while swapping
            val success =
                downloadPackage.download(`package`.name, tempDirectory) &&
                    installPackage.install(`package`.name, tempDirectory) &&
                    packageDirectory.renameTo(backupDirectory) &&
                    packageDirectory.deleteRecursively() &&
                    tempDirectory.renameTo(packageDirectory)

            // Only a full success clears the error flag and saves it. Failures leave the stored
            // flags as they were.
            if (success) {
                `package`.error = false
                savePackageProperties.save(`package`)
            } else if (!packageDirectory.exists()) {
                backupDirectory.renameTo(packageDirectory)
            }

            getLocalPackage.read(`package`.name)
        } catch (e: Exception) {
            packageDirectory.deleteRecursively()
            backupDirectory.renameTo(packageDirectory)

            getLocalPackage.read(`package`.name)
        } finally {
            // Runs after the return value has been read. After a successful swap this discards the
            // old version; after a restore, the backup path has already been renamed away.
            tempDirectory.deleteRecursively()
            backupDirectory.deleteRecursively()
        }
    }

    companion object
}
