package app.notification

/**
 * Used to hold arbitrary [text]
 */
data class OtherAction(private val text: String) : TextHolder {
    override fun getText(): String = text
}
