package app.fishing.filter

/**
 * Which filter of the marks filter screen an event or picker is for; the Ext entries are the two
 * ends of the date and time ranges.
 */
enum class FilterType {
    CatchType,
    PlaceType,
    Technique,
    BaitLure,
    Length,
    Weight,
    Distance,
    Date,
    Time,
    ExtDateFrom,
    ExtDateTo,
    ExtTimeFrom,
    ExtTimeTo,
}
