/*
 * Shared do-nothing default for TimeFilterContent's filter-type selection callback.
 */
package marks.components

import app.fishing.filter.FilterType

internal val TimeFilterNoOpConsumer: (FilterType) -> Unit = {}
