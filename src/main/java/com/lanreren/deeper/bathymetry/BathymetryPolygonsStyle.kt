package com.lanreren.deeper.bathymetry

/**
 * A style of the bathymetry polygons: the handle of its native object, 0 once released.
 */
interface BathymetryPolygonsStyle {
    val nativeHandle: Long
}
