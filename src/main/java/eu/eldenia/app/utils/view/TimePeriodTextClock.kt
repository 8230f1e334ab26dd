/*
 * A TextClock that shows only the AM/PM marker and hides itself in 24-hour mode, where the marker
 * means nothing.
 */
package eu.eldenia.app.utils.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextClock

class TimePeriodTextClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextClock(context, attrs, defStyleAttr) {
    var is24Hour: Boolean = is24HourModeEnabled()

    init {
        // Shows only the AM/PM marker
        format12Hour = "a"
        format24Hour = "a"
        updateVisibility(is24HourModeEnabled())
    }

    /**
     * Callers pass the new mode whenever it changes, and GONE also frees the clock's layout space.
     */
    fun updateVisibility(is24Hour: Boolean) {
        this.is24Hour = is24Hour
        visibility = if (is24Hour) GONE else VISIBLE
    }
}
