package app.event2

/** The message (by its id) whose photo is being added, sent before the camera or gallery opens. */
data class ShowPhotoMessageAction(val messageId: Long)
