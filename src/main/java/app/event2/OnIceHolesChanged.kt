package app.event2

import app.immerse.Track

/**
 * activePrireTia is non-null, so every event always names one active hole.
 */
data class OnIceHolesChanged(
    val allIceHoles: List<Track>,
    val activePrireTia: Track
)
