package app.packages2

import app.packages.Package
import app.packages.Version
import java.io.File

/** Copies one file out of the app's assets into a directory; false when it can't. */
interface AssetCopier {
    fun copyAsset(assetFileName: String, destinationPath: File): Boolean
}

/** Reads an installed package (its version and flags) by its directory name. */
interface LocalPackageReader {
    fun read(packageName: String): Package
}

/** Installs a package from the zip found beside the target directory; false when it can't. */
interface PackageInstaller2 {
    fun install(packageName: String, targetDirectory: File): Boolean
}

/** Keeps a package's active and error flags. */
interface PackagePropertiesSaver {
    fun save(`package`: Package)
}

/** Brings a package up to the version served, and gives it as it then stands on disk. */
interface PackageUpdateService {
    fun update(`package`: Package): Package
}

/** Unpacks an archive into a directory (beside the archive when none is given). */
interface ArchiveExtractor {
    fun extract(archive: String, target: String? = null): Boolean
}

/** Deletes a file or a directory with all it holds. */
interface FileDeleter {
    fun delete(path: String): Boolean
}

/** Reads a package's version from its properties file. */
interface PackageVersionFileReader {
    fun readVersion(file: File): Version
}

/** Downloads an address into a file; false when it can't. */
interface FileDownloader {
    fun download(address: String, target: File): Boolean
}

/** Downloads a package's zip into a directory; false when it can't. */
interface PackageZipDownloader {
    fun download(`package`: String, targetDirectory: File): Boolean
}

/** Gives the version of a package that the server holds. */
interface PackageFetchService {
    fun fetch(`package`: String): Version
}
