package app.map

/** A size on the screen, in pixels. */
data class ScreenSize(val width: Double, val height: Double)
