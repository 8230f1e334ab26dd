/*
 * Exit offset lambda that returns the negated full height, so content leaves upward.
 */
package app.ui.state

val NegateSlideOffsetOut: (Int) -> Int = { fullHeight -> -fullHeight }
