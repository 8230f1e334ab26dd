package map.settings

/**
 * Which water layers the map draws: the lake outline, the global depth map or bottom hardness.
 */
enum class WaterLayerType {
    OUTLINE,
    GLOBAL,
    HARDNESS;

    /** The global depth map lies under the GLOBAL and HARDNESS layers, not under the outline. */
    val isGlobalBathymetryAvailable: Boolean get() = this != OUTLINE

    /** The outline is the one layer that needs no premium. */
    fun isFree(): Boolean = this == OUTLINE

    /** Depth labels are drawn over the global depth map only. */
    fun hasDepthLabels(): Boolean = this == GLOBAL
}
