package app.map

data class BoundingBox(
    val min: GeoPoint,
    val max: GeoPoint
) {
    fun getHeight(): Double {
        // Latitude span; abs keeps it non-negative whichever point lies further north.
        return Math.abs(min.latitude - max.latitude)
    }

    companion object
}
