/*
 * Persists a package's active and error flags as text, under keys prefixed with the package's
 * name.
 */
package app.packages2

import app.packages.Package
import app.settings.PropertiesRepository

class PackageStatusSaver(private val propertiesRepository: PropertiesRepository) :
    PackagePropertiesSaver {
    override fun save(`package`: Package) {
        // For a package named "maps" the keys are "maps.package.active" and "maps.package.error",
        // each with the value "true" or "false".
        propertiesRepository.setStored(
            key = `package`.name + ".package.active",
            value = `package`.active.toString()
        )

        propertiesRepository.setStored(
            key = `package`.name + ".package.error",
            value = `package`.error.toString()
        )
    }
}
