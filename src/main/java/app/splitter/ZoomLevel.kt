package app.splitter

/**
 * The split screen's position as the scan screen keeps it: the share of the screen, in percent,
 * that the split view's first part takes; 100 (the whole screen) until a saved position loads
 * (see SplitViewMiddleware, which falls back to 100 as well).
 */
data class ZoomLevel(val position: Int = 100)
