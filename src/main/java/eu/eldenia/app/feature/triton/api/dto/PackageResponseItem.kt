/*
 * Carries one package record: its id, version and layer, an optional name, size and description,
 * and a bounding box from minX/minY to maxX/maxY.
 */
package eu.eldenia.app.feature.triton.api.dto

data class PackageResponseItem(
    val id: Long,
    val version: Int,
    val name: String?,
    val layer: String,
    val size: Long?,
    val description: String?,
    val minX: Double,
    val minY: Double,
    val maxX: Double,
    val maxY: Double
) {
    /**
     * Lists every property in declaration order. A missing name, size or description prints as
     * "null", because Kotlin string concatenation turns a null value into that text.
     */
    override fun toString(): String {
        return ("PackageResponseItem(id="
                + this.id
                + ", version="
                + this.version
                + ", name="
                + this.name
                + ", layer="
                + this.layer
                + ", size="
                + this.size
                + ", description="
                + this.description
                + ", minX="
                + this.minX
                + ", minY="
                + this.minY
                + ", maxX="
                + this.maxX
                + ", maxY="
                + this.maxY
                + ")")
    }
}
