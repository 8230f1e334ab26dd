package app.notification

import androidx.compose.runtime.Composable

object NotificationHostSingletons {
    /**
     * Each NotificationData passed in is rendered by NotificationWithData.
     */
    val notificationHostLambda: @Composable (NotificationData) -> Unit = {
        NotificationWithData(notification = it)
    }
}
