/*
 * Provides a shared FilterType callback that ignores its argument, used as a default.
 */
package marks.components

import app.fishing.filter.FilterType

object NoOpConsumer : (FilterType) -> Unit {
    override fun invoke(type: FilterType) = Unit
}
