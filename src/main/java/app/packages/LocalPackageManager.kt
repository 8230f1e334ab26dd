/*
 * Keeps one package per subdirectory of the file manager's root, reading package metadata on
 * demand and saving active and error flags through the properties saver. start sets the root
 * directory before anything else, because every other method lists or resolves paths against root.
 * It then activates the first listed package, and either installs the bundled "en" package from
 * assets when there are none or runs the updater over all of them. Activation and error handling
 * fall back to "en", and the active state is kept on disk rather than in memory.
 */
package app.packages

import app.packages2.AssetCopier
import app.packages2.LocalPackageReader
import app.packages2.PackageInstaller2
import app.packages2.PackagePropertiesSaver
import app.packages2.PackageUpdateService
import app.pagekey.ErrorListener

class LocalPackageManager(
        private val fileManager: FileManager,
        private val copyFromAssets: AssetCopier,
        private val getLocalPackage: LocalPackageReader,
        private val installPackage: PackageInstaller2,
        private val updatePackage: PackageUpdateService,
        private val savePackageProperties: PackagePropertiesSaver,
        private val errorReporter: ErrorListener
) : PackageManager2 {

    companion object

    /**
     * Assigned by activatePackage whenever a package is switched on.
     */
    private var activatedPackage: Package? = null

    /**
     * The active package is the first listed one whose saved active flag is set; any exception
     * from listing is reported and gives null.
     */
    override fun getActivePackage(): Package? {
        try {
            return listPackages().firstOrNull { it.active }
        } catch (e: Exception) {
            errorReporter.onError(e)
        }
        return null
    }

    /**
     * The flag is saved only when the package exists, but an error still switches activation to
     * "en" even for an unknown name.
     */
    override fun setPackageError(packageName: String, isError: Boolean) {
        val pkg = findPackage(packageName)
        if (pkg != null) {
            pkg.error = isError
            savePackageProperties.save(pkg)
        }
        if (isError) {
            activatePackage("en")
        }
    }

    /**
     * After the update, installation counts only if the directory now holds files; otherwise the
     * package is flagged as an error and "en" becomes active.
     */
    fun installAndActivate(packageName: String) {
        // findPackage lists only existing directories, so a package without a directory is never
        // reported installed.
        if (isPackageInstalled(packageName).not()) fileManager.ensureDir(packageName)
        val pkg = getLocalPackage.read(packageName)
        updatePackage.update(pkg)
        if (isPackageInstalled(packageName)) activatePackage(packageName)
        else {
            setPackageError(packageName, true)
            activatePackage("en")
        }
    }

    fun installDefaultPackage() {
        val name = "en"
        val path = fileManager.root.resolve(name)
        val isAssetsCopied = copyFromAssets.copyAsset("cached/$name/$name.zip", path)
        // && short-circuits, so install is skipped when copying failed, and the partly written
        // directory is removed below.
        if (isAssetsCopied && installPackage.install(name, path)) installAndActivate(name)
        else {
            errorReporter.onError(Exception("Failed to install default package from assets"))
            path.deleteRecursively()
        }
    }

    /**
     * Each call reads every package directory again, so the cost grows with the number of
     * packages.
     */
    fun findPackage(packageName: String): Package? {
        try {
            return listPackages().firstOrNull { it.name == packageName }
        } catch (e: Exception) {
            errorReporter.onError(e)
        }
        return null
    }

    fun isPackageInstalled(packageName: String): Boolean {
        val pkg = findPackage(packageName) ?: return false
        val path = fileManager.root.resolve(pkg.name)
        // list() returns null on an I/O error, so e.g. an empty root/en or an unreadable one both
        // give false.
        return path.exists() && path.isDirectory && path.list().isNullOrEmpty().not()
    }

    /**
     * walk with maxDepth(1) yields root itself plus its direct children; the filter drops root, so
     * only immediate subdirectories are read, in walk order.
     */
    fun listPackages(): List<Package> {
        return fileManager.root
                .walk()
                .maxDepth(1)
                .filter { it.isDirectory && it != fileManager.root }
                .map {
                    getLocalPackage.read(it.name)
                }
                .toList()
    }

    /**
     * The current package is cleared and saved first, so only one flag is left set; if the target
     * is not found, nothing stays active.
     */
    fun activatePackage(packageName: String) {
        val activePackage = getActivePackage()
        if (activePackage != null) {
            if (activePackage.name == packageName) return
            activePackage.active = false
            savePackageProperties.save(activePackage)
        }
        val pkg = findPackage(packageName) ?: return
        pkg.active = true
        savePackageProperties.save(pkg)
        this.activatedPackage = pkg
    }

    /**
     * The first exception ends the loop, so the packages after it are not updated.
     */
    fun updateAllPackages() {
        try {
            for (pkg in listPackages()) {
                updatePackage.update(pkg)
            }
        } catch (e: Exception) {
            errorReporter.onError(e)
        }
    }

    override fun start() {
        fileManager.setRootDir("neringa")
        val list = listPackages()
        // This activates the first directory in walk order, which clears the flag on any other
        // package that was active before.
        list.firstOrNull()?.let {
            activatePackage(it.name)
        }
        if (list.isEmpty()) {
            installDefaultPackage()
        } else {
            updateAllPackages()
        }
    }
}
