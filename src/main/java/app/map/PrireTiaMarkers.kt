package app.map

data class PrireTiaMarkers(
  val iceHoles: List<MapPos> = emptyList()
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
