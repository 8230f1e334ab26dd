package map.settings

/**
 * Which water layers the map draws: the lake outline, the global depth map or bottom hardness.
 */
enum class WaterLayerType {
    OUTLINE,
    GLOBAL,
    HARDNESS
}
