/*
 * Builds a Package snapshot from the package's package.properties version file under the file
 * manager root and from per-package active and error flags kept in the properties repository.
 */
package app.packages2

import app.packages.FileManager
import app.packages.Package
import app.settings.PropertiesRepository

internal class PackageInfoLoader(
    private val fileManager: FileManager,
    private val readPackageVersion: PackageVersionFileReader,
    private val propertiesRepository: PropertiesRepository
) : LocalPackageReader {

    override fun read(packageName: String): Package {
        val packagePath = fileManager.root.resolve(packageName)
        val version = readPackageVersion.readVersion(packagePath.resolve("package.properties"))
        // A missing key yields false, and so does any stored text other than "true" in any letter
        // case.
        val active = propertiesRepository.getStored("$packageName.package.active")?.toBoolean() ?: false
        val error = propertiesRepository.getStored("$packageName.package.error")?.toBoolean() ?: false
        return Package(packageName, version, active, error)
    }
}
