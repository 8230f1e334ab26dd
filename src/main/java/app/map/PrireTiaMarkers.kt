package app.map

import app.marker.SwitchableMarker
import java.util.concurrent.atomic.AtomicLong

data class PrireTiaMarkers(
  val iceHoles: List<SwitchableMarker> = emptyList()
) {

  // Taken from a shared counter on each instance; not part of equality.
  val revision: Long = prireTiaMarkersRevision.incrementAndGet()

  /**
   * Prints the hole count rather than every position, plus this revision.
   */
  override fun toString(): String {
    return "PrireTiaMarkers(iceHoles=[${iceHoles.size}], revision=$revision)"
  }
}

// Counts the instances made, so each gets its own revision.
private val prireTiaMarkersRevision = AtomicLong()
