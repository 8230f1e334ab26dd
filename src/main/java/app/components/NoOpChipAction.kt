/*
 * Default chip click handler that ignores the clicked filter option.
 */
package app.components

import app.fishing.model.FilterOption

object NoOpChipAction: (FilterOption) -> Unit {
    override fun invoke(option: FilterOption) {
        // No Op
    }
}
