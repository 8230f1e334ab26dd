package app.filter.range

/** The selected start and end of a filter's range slider, as the slider reports them. */
typealias FilterRangeValue = ClosedFloatingPointRange<Float>
