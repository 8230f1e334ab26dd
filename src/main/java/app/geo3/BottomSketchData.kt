/*
 * Holds one sample of latitude, longitude and depth, where any of the three may be null.
 */
package app.geo3

internal data class BottomSketchData(val latitude: Double?, val longitude: Double?, val depth: Float?)
