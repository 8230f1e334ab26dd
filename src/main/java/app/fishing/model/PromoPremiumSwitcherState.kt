package app.fishing.model

import androidx.annotation.DrawableRes

/**
 * UI State:
 * @param isVisible default true.
 * @param isPremium default true.
 * @param isChecked default true.
 * @param isEnabled default true.
 */
data class PromoPremiumSwitcherState(
    val title: String,
    @DrawableRes val icon: Int,
    val isPremium: Boolean = true,
    val isChecked: Boolean = true,
    val isEnabled: Boolean = true,
    val isVisible: Boolean = true
)
