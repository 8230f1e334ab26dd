/*
 * Outcomes a show call can return, each carrying the item then current; ActionPerformed also holds
 * the submitted action.
 */
package app.notification

/**
 * Outcome of showing a notification.
 */
sealed interface NotificationResult {
    data class Dismissed(val notificationData: DialogModel) : NotificationResult
    data class Clicked(val notificationData: DialogModel) : NotificationResult
    data class ActionPerformed(
        val action: TextHolder,
        val notificationData: DialogModel
    ) : NotificationResult
}
