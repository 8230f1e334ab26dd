/*
 * Pairs a field's label resource with its current text.
 */
package app.filter.state

import androidx.annotation.StringRes

data class FilterValueFieldState(
    @StringRes val label: Int,
    val text: String,
)
