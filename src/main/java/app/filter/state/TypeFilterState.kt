/*
 * Holds titled type options; hasEnabledType is true if any option is selected, and false when the
 * list is empty.
 */
package app.filter.state

import app.fishing.model.FilterOption

data class TypeFilterState(
    val title: Int,
    val types: List<FilterOption> = emptyList(),
) {
    val hasEnabledType: Boolean
        get() = types.any { it.selected }
}
