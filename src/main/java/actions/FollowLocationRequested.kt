package actions

/** Asks the map to follow the active position again. */
data object FollowLocationRequested
