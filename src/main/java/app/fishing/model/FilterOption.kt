package app.fishing.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One selectable chip of a marks filter: its id, its title (a string resource wins over the plain
 * name), an optional icon, and whether it is selected.
 */
data class FilterOption(
    val id: String?,
    val name: String? = null,
    @DrawableRes val icon: Int? = null,
    val selected: Boolean = false,
    @StringRes val titleRes: Int? = null,
)
