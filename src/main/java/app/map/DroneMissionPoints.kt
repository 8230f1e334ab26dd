package app.map

import app.map.element.TrackSnapshot
import java.util.concurrent.atomic.AtomicLong

data class DroneMissionPoints(
  val points: List<TrackSnapshot.PointInfo> = emptyList()
) {

  // Taken from a shared counter on each instance; not part of equality.
  val revision: Long = droneMissionPointsRevision.incrementAndGet()

  /**
   * Prints the point count rather than every point, plus this revision.
   */
  override fun toString(): String {
    return "DroneMissionPoints(points=[${points.size}], revision=$revision)"
  }
}

// Counts the instances made, so each gets its own revision.
private val droneMissionPointsRevision = AtomicLong()
