/*
 * A scan review event carrying the page as an Int, with no range enforced here.
 */
package app.event2

data class OnZaldeTroPageSwiped(val page: Int) : MapScanEvent
