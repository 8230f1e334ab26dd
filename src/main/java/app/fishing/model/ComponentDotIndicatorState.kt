package app.fishing.model

import androidx.compose.ui.graphics.Color

/**
 * @param count: Total number of dots (pages) to display.
 * @param activeIndex: Zero-based index of the selected page (0 for the first, 1 for the second, etc.).
 * @param activeColor: The color of the active dot (the current screen indicator).
 * @param inactiveColor: The color of all other dots.
 */
data class ComponentDotIndicatorState(
    val count: Int,
    val activeIndex: Int,
    val activeColor: Color,
    val inactiveColor: Color
)
