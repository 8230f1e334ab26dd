package app.fishing.model

/**
 * UI State:
 * @param title The text displayed above the switcher.
 * @param selectedId The ID of the currently selected item.
 * @param items The strongly-typed list of options.
 */
data class ComponentMultiToggleButtonState<T : Any>(
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val title: String,
    val selectedId: Int,
    val items: List<T>
)
