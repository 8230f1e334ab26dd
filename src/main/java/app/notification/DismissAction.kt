package app.notification

/**
 * The model representing a dismiss action.
 *
 * @property text the text to show for the dismiss action
 */
data class DismissAction(private val text: String) : TextHolder {
    override fun getText(): String = text
}
