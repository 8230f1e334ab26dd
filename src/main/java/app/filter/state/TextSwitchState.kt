/*
 * Holds text switch flags for checked, enabled and shown, with a shared default label resource.
 */
package app.filter.state

import androidx.annotation.StringRes
import app.fishing.res.StringIds

data class TextSwitchState(
    @param:StringRes val text: Int = StringIds.textSwitchLabel,
    val isChecked: Boolean = false,
    val isEnabled: Boolean = true,
    val isShown: Boolean = true,
)
