/*
 * Classifies a location as invalid (either coordinate NaN) or as effectively at 0,0.
 */
package app.geo2

import kotlin.math.abs

fun GeoLocation.isInvalid(): Boolean = this.latitude.isNaN() || this.longitude.isNaN()

fun GeoLocation.isAtOrigin(): Boolean = abs(this.latitude) + abs(this.longitude) <= 0.0000001
