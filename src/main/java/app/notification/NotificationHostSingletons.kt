package app.notification

import androidx.compose.runtime.Composable

object NotificationHostSingletons {
    /**
     * Each notification passed in is rendered by Notification.
     */
    val notificationHostLambda: @Composable (DialogModel) -> Unit = {
        Notification(notificationData = it)
    }
}
