package app.map

/** A point of the map's bounds, in degrees. */
data class GeoPoint(val latitude: Double, val longitude: Double)
