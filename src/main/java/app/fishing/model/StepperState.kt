package app.fishing.model

/**
 * A stepper: the value it shows (topValue), whether its increase (start) and decrease (end)
 * buttons act, and whether it shows.
 */
data class StepperState(
    val topValue: String,
    val isStartButtonOn: Boolean,
    val isEndButtonOn: Boolean,
    val isVisible: Boolean = true,
)
