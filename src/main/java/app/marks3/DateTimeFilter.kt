package app.marks3

/**
 * Represents a time range filter.
 *
 * @property from The current *selected* start time
 * @property to The current *selected* end time
 * @property fromMin The absolute allowed minimum time
 * @property toMax The absolute allowed maximum time
 */
data class DateTimeFilter(
    val from: Long?,
    val to: Long?,
    val fromMin: Long,
    val toMax: Long
)
