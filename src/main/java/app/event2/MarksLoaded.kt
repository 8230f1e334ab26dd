package app.event2

/** The notifications of the marks of a selected cluster, one a mark, in the cluster's order. */
data class MarksLoaded(val notifications: List<*>)
