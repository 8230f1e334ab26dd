package app.map

data class MarksMarkers(
  val markers: List<Marker> = emptyList()
) {

  // Taken from a shared counter on each instance; not part of equality.
  val revision: Long = marksMarkersRevision.incrementAndGet()

  /**
   * Prints the marker count rather than every marker, plus this revision.
   */
  override fun toString(): String {
    return "MarksMarkers(markers=[${markers.size}], revision=$revision)"
  }
}
