package app.injection.factories

/** Asks the scan review's player to start when it is stopped, or to stop when it plays. */
data object PlaybackToggled

/** The scan review's player started. */
data object PlaybackStarted

/** The scan review's player stopped. */
data object PlaybackStopped

/** Moves the scan review's focus on by [offset], as the player asks at each of its ticks. */
data class SeekByOffsetEvent(val offset: Int)
