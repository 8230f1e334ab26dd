package app.mapitem

/**
 * The go-to-spot button of a place: whether it shows, whether the place's location shows beside
 * it, and why the bait boat can't go there now (flag).
 */
data class GoToSpotState(
    val isVisible: Boolean = false,
    val showLocation: Boolean = false,
    val flag: MapItemFlag = MapItemFlag.NONE,
) {
    enum class MapItemFlag {
        NONE,
        ACTIVE_MISSION,
        EMERGENCY,
        OUT_OF_REACH
    }
}
