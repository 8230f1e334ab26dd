package app.depth

import app.geo4.GeoPolygon

/**
 * Bathymetry data made of polygons and their bounding boxes (drawn as polygon outlines).
 */
data class BathymetryDataModel(
    val polygons: Collection<GeoPolygon> = listOf(),
    val boundingBoxes: Collection<GeoPolygon> = listOf()
) {
    /**
     * Prints only the polygon count; bounding boxes and the polygon contents are left out.
     */
    override fun toString(): String = "BathymetryDataModel(polygons.size=[${polygons.size}])"
}
