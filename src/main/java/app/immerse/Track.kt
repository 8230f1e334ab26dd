package app.immerse

import app.geo2.GeoLocation

/**
 * EmptyTrack covers the no-item case, with id Long.MIN_VALUE. Iterating a track walks its items.
 */
interface Track : Iterable<Track> {
  fun containsId(id: Long): Boolean

  val id: Long

  val location: GeoLocation

  val bounds: LongRange

  val scale: Depth
}
