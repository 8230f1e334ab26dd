package app.fishing.model

/**
 * A labelled switch row: its title, whether it is on, whether the row shows and whether the
 * switch takes taps.
 */
data class SwitchState(
    val title: String,
    val isOn: Boolean = false,
    val isVisible: Boolean = true,
    val isEnabled: Boolean = true,
)
