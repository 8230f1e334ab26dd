/*
 * Offset lambda that maps a full height to its negative, placing content above.
 */
package app.ui.state

val NegateSlideOffset: (Int) -> Int = { fullHeight -> -fullHeight }
