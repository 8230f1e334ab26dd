package colorpalette

/**
 * Event removing the shown message with this id, whether it was dismissed or answered.
 */
data class OnMessageRemoved(
    val messageId: Long
) : ColorPaletteEvent
