/*
 * Names the scan to load by its string id, and carries no other data.
 */
package app.event2

data class LoadReviewEvent(val scanId: String)
