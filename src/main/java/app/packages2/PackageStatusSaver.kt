package app.packages2

import app.packages.Package
import app.settings.PropertiesRepository

class PackageStatusSaver(private val propertiesRepository: PropertiesRepository) :
    PackagePropertiesSaver {
    /**
     * Booleans are stored as the strings "true"/"false" under "<name>.package.active" and
     * "<name>.package.error".
     */
    override fun save(`package`: Package) {
        propertiesRepository.put(
            key = `package`.packageName + ".package.active",
            value = `package`.isActive.toString()
        )

        propertiesRepository.put(
            key = `package`.packageName + ".package.error",
            value = `package`.hasError.toString()
        )
    }
}
