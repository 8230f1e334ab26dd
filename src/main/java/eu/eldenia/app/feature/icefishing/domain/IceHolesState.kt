/*
 * Immutable snapshot of the grouped tracks, the last timestamp (MIN_VALUE until one is set) and
 * the active track.
 */
package eu.eldenia.app.feature.icefishing.domain

import androidx.compose.runtime.Immutable
import app.immerse.EmptyTrack
import app.immerse.Track

@Immutable
data class IceHolesState(
    internal val list: List<Track> = emptyList(),
    internal val timestamp: Long = Long.MIN_VALUE,
    val active: Track = EmptyTrack,
)
