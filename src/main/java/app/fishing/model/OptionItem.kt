package app.fishing.model

import androidx.annotation.DrawableRes

/**
 * One option of a segmented toggle: its id, an icon and/or a title, and the test tag of its
 * button.
 */
data class OptionItem(
    val id: Int,
    @DrawableRes val icon: Int? = null,
    val title: String? = null,
    val testTag: String? = null,
)
