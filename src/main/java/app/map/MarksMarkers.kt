package app.map

import app.marker.TypedMarker
import java.util.concurrent.atomic.AtomicLong

data class MarksMarkers(
  val markers: List<TypedMarker> = emptyList()
) {

  // Taken from a shared counter on each instance; not part of equality.
  val revision: Long = marksMarkersRevision.incrementAndGet()

  /** The same markers' state with these markers in their place (a new revision). */
  fun withMarkers(markers: List<TypedMarker>) = copy(markers = markers)

  /**
   * Prints the marker count rather than every marker, plus this revision.
   */
  override fun toString(): String {
    return "MarksMarkers(markers=[${markers.size}], revision=$revision)"
  }
}

// Counts the instances made, so each gets its own revision.
private val marksMarkersRevision = AtomicLong()
