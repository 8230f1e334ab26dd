/*
 * Groups a range slider's state with a text switch under a title.
 */
package app.filter.state

data class RangeSliderFilterState(
    val title: Int,
    val rangeSliderState: RangeSliderState = RangeSliderState(),
    val textSwitchState: TextSwitchState = TextSwitchState(),
)
