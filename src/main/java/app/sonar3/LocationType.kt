/*
 * Wraps a GeoLocation in nested types that mark it as phone or sonar.
 */
package app.sonar3

import app.geo2.GeoLocation

interface LocationType {
  val location: GeoLocation

  data class Phone(override val location: GeoLocation) : LocationType
  data class Sonar(override val location: GeoLocation) : LocationType
}
