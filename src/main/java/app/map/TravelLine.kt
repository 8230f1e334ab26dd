package app.map

import java.util.concurrent.atomic.AtomicLong
import com.rallevia.vectorelements.Line

/**
 * Two instances with the same line are equal even though their revisions differ.
 */
data class TravelLine(
    val line: Line? = null
) {
    // Taken from a shared counter on each instance; not part of equality.
    val revision: Long = travelLineRevision.incrementAndGet()
}

// Counts the instances made, so each gets its own revision.
private val travelLineRevision = AtomicLong()
