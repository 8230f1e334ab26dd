package app.map

import com.rallevia.core.MapPos
import java.util.concurrent.atomic.AtomicLong

data class DroneMissionPoints(
  val points: List<MapPos> = emptyList()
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
