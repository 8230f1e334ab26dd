/*
 * Carries the position as an Int, with no range enforced here.
 */
package app.event2

data class SplitViewPositionLoaded(val position: Int)
