package app.filter.state

/** What a range slider of the filter screen measures, which picks its units. */
enum class RangeSliderType {
    LENGTH,
    WEIGHT,
}
