/*
 * Has the same Int shape as SplitViewPositionLoaded but is a distinct type, so it never equals it.
 */
package app.event2

data class SplitViewSaveRequested(val position: Int)
