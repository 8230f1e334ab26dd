package app.depth

/**
 * Bathymetry data made of polygons and their bounding boxes.
 */
data class BathymetryDataModel(
    val polygons: Collection<Polygon> = listOf(),
    val boundingBoxes: Collection<BoundingBox> = listOf()
) {
    /**
     * Prints only the polygon count; bounding boxes and the polygon contents are left out.
     */
    override fun toString(): String = "BathymetryDataModel(polygons.size=[${polygons.size}])"
}
