package app.map

data class BoundingBox(
    val min: GeoPoint,
    val max: GeoPoint
) {
    fun getHeight(): Double {
        // Latitude span; abs keeps it non-negative whichever point lies further north.
        return Math.abs(min.latitude - max.latitude)
    }

    // Longitude span, negative where the box crosses the antimeridian (callers add 360).
    fun getWidth(): Double = max.longitude - min.longitude

    companion object
}
