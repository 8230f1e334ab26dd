/*
 * Prepares tracks for grouping. They are sorted by range start, each single Immerse has its range
 * stretched to the next start, and then tracks whose locations lie within a fixed distance are
 * merged into bundles.
 */
package eu.eldenia.app.feature.icefishing.domain

import app.immerse.EmptyTrack
import app.immerse.Immerse
import app.immerse.ImmerseBundle
import app.immerse.Track

/**
 * Inclusive limit on distanceToLocation in isNearby.
 */
private const val PrireTiaDistanceThreshold = 4L

private fun Track.isNearby(other: Track): Boolean {
    // EmptyTrack is never near anything, not even itself.
    if (this == EmptyTrack) return false
    if (other == EmptyTrack) return false
    if (this == other) return true
    return location.distanceToLocation(other.location) <= PrireTiaDistanceThreshold
}

// Repeatedly groups all remaining elements lying near the first remaining one.
fun List<Track>.bundled(): List<Track> {
    val workSet = toMutableList()
    val dst = mutableListOf<Track>()
    while (workSet.isNotEmpty()) {
        val nearbyElements = workSet.asSequence()
            .filter { element -> element.isNearby(workSet.first()) }
            .toList()
        workSet.removeAll(nearbyElements)
        // This happens only when the first remaining element is EmptyTrack. Dropping it here stops
        // the loop from repeating forever.
        if (nearbyElements.isEmpty()) workSet.removeAt(0)
        val activeTrack = when (nearbyElements.size) {
            0 -> EmptyTrack
            1 -> nearbyElements.first()
            else -> ImmerseBundle(nearbyElements)
        }
        dst.add(activeTrack)
    }
    return dst.filterNot { it is EmptyTrack }
}

fun List<Track>.sorted(): List<Track> {
    return sortedWith(Comparator { a, b -> compareValues(a.bounds.first, b.bounds.first) })
}

// Stretches each single element's time range up to the start of the next element.
fun List<Track>.appliedTimeRangeEndFix(): List<Track> {
    // Each element is paired with the one after it, and the last element is paired with
    // EmptyTrack. For example, starts of 10 and 25 give the first Immerse the range 10..25.
    return zip(drop(1) + listOf(EmptyTrack))
        .map { (it, next) ->
            when (it) {
                EmptyTrack -> it
                is Immerse -> it.copy(bounds = it.bounds.copyWithEnd(next.bounds.first))
                is ImmerseBundle -> it
                else -> it
            }
        }
}

fun LongRange.copyWithEnd(end: Long): LongRange = LongRange(first, end)
