package app.immerse

import app.geo2.GeoLocation

/**
 * Track with no items: empty bounds, the origin as location and the default scale.
 */
object EmptyTrack : Track {
  /**
   * Sentinel returned as id; containsId still answers false even for this id.
   */
  const val EMPTY_ID: Long = Long.MIN_VALUE

  const val bufferSize: Int = 8

  override fun containsId(id: Long): Boolean = false

  override val id: Long get() = EMPTY_ID

  // A fresh ItemIterator on every call, over an empty list.
  override fun iterator(): Iterator<Track> = ItemIterator(emptyList())

  override val location: GeoLocation = GeoLocation(0.0, 0.0)

  override val bounds: LongRange = LongRange.EMPTY

  override val scale: Depth = Depth.default
}
