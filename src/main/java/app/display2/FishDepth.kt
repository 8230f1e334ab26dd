package app.display2

/**
 * Where fish icons are drawn on the sonar view: not at all, at the surface or at the bottom.
 * Settings store them as 0, 1 and 2, in this order.
 */
enum class FishDepth(val value: Int) {
    OFF(0),
    SURFACE(1),
    BOTTOM(2)
}
