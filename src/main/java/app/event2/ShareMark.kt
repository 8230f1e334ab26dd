package app.event2

/**
 * Equality includes isShared, so the same markId with opposite flags gives two distinct events.
 */
data class ShareMark(
    val markId: String,
    val isShared: Boolean,
) : ConfirmationEvent
