package app.events3

import app.color.ColorValue

/**
 * The color picked for the active thumb.
 */
data class NotificationData(
    val color: ColorValue
) : Event
