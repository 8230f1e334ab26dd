package app.shading

/**
 * The opacity of a shading layer at a whole zoom level. The shading layers are drawn from zoom 13
 * through 19: faint at 13, where it lies over a wide area, and growing to full at 19.
 */
object OpacityMapper {
    private const val MIN_ZOOM = 13
    private const val MAX_ZOOM = 19
    private const val MIN_OPACITY = 0.3f

    fun toOpacity(zoom: Int): Float {
        val step = zoom.coerceIn(MIN_ZOOM, MAX_ZOOM) - MIN_ZOOM
        return MIN_OPACITY + (1f - MIN_OPACITY) * step / (MAX_ZOOM - MIN_ZOOM)
    }
}
