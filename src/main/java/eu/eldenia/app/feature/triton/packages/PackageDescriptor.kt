package eu.eldenia.app.feature.triton.packages

/**
 * Auxiliary representation of the packages
 */
data class PackageDescriptor(
    val layer: PackageLayer,
    val id: Long,
    val version: Int,
    val status: PackageStatus,
)
