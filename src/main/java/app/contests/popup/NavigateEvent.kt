package app.contests.popup

/**
 * Asks the popup screen to open the video at url.
 */
data class NavigateEvent(val url: String) : ContestEvent
