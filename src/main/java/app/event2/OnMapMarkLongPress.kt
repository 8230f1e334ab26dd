/*
 * Identifies the point by an Int index rather than by a string mark id.
 */
package app.event2

data class OnMapMarkLongPress(val pointIndex: Int)
