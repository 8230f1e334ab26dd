/*
 * Holds the header title and button text resources, plus whether the button is enabled.
 */
package app.filter.state

import androidx.annotation.StringRes
import app.fishing.res.StringIds

data class FilterHeaderState(
    @StringRes val title: Int,
    @StringRes val buttonTitle: Int = StringIds.filterHeaderButtonTitle,
    val buttonEnabled: Boolean,
)
