/*
 * Describes one map package with its metadata, status and download progress.
 */
package eu.eldenia.app.feature.triton.packages

import java.util.Objects

data class PackageInfo(
    val id: Long,
    val layer: PackageLayer,
    val version: Int,
    val name: String?,
    val size: Long?,
    val description: String?,
    val bounds: Bounds,
    val status: PackageStatus,
    val progress: Float = 0f
) {
    /**
     * Identity is id, layer and version only, so two infos that differ in name, status or progress
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other?.let { otherObject ->
            when (otherObject) {
                is PackageInfo -> {
                    id == otherObject.id && layer == otherObject.layer && version == otherObject.version
                }
                else -> {
                    super.equals(otherObject)
                }
            }
        } ?: false
    }

    /**
     * Hashes the same three fields that equals compares, so equal infos hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, layer, version)
    }
}
