package app.notification

import app.fishing.model.ComponentImageBoxState
import java.util.Objects

/**
 * The model representing a notification.
 *
 * @property id the id of this notification
 * @property icon the [ComponentImageBoxState] to display for this notification
 * @property message the message to show in this notification
 * @property description the description to show in this notification
 * @property options the list of action for this notification
 */
class NotificationItem(
    private val id: String?,
    private val icon: ComponentImageBoxState?,
    private val message: String,
    private val description: String?,
    private val options: List<*>?,
    private var action: DialogListener? = null
) : DialogModel {

    /**
     * title exposes description, so equality and hashing through title cover description.
     */
    override fun getTitle(): String? = description

    override fun getId(): String? = id

    override fun getIcon(): ComponentImageBoxState? = icon

    override fun getMessage(): String = message

    override fun getListener(): DialogListener? = action

    override fun setListener(value: DialogListener?) {
        action = value
    }

    override fun getButtons(): List<*>? = options

    /**
     * This matches any DialogModel by its interface properties, not only NotificationItem.
     * listener is left out, so items that differ only in listener are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DialogModel) {
            other.id == id && other.icon == icon && other.message == message
                    && other.title == title && other.buttons == buttons
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // These are the same fields equals compares, so equal items always hash alike.
        // Objects.hash accepts null id, icon, title or buttons.
        return Objects.hash(id, icon, message, title, buttons)
    }
}
