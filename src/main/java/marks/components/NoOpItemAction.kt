/*
 * Provides a shared item-click handler that ignores the clicked FilterOption.
 */
package marks.components

import app.fishing.model.FilterOption

object NoOpItemAction : (FilterOption) -> Unit {
        override fun invoke(option: FilterOption) = Unit
    }
