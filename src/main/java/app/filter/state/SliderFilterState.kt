/*
 * Pairs a titled slider's state with an enabled flag, which is off by default.
 */
package app.filter.state

data class SliderFilterState(
    val isEnabled: Boolean = false,
    val title: Int,
    val sliderState: SliderState = SliderState(),
)
