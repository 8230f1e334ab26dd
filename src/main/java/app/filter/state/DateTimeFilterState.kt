/*
 * Holds a date filter's limits and optional chosen bounds; clearing them keeps the limits.
 */
package app.filter.state

data class DateTimeFilterState(
    val fromMin: Long = 0,
    val toMax: Long = 0,
    val from: Long? = null,
    val to: Long? = null,
) {
    val hasBounds: Boolean
        get() = from != null || to != null

    fun clear() = copy(
        from = null,
        to = null
    )
}
