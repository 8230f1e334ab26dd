package app.notification

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One notification of the scan screen's notification host: the full width in portrait; in
 * landscape, where the header's buttons share the row, only as wide as its content.
 */
@Composable
fun NotificationCard(notificationData: DialogModel, isPortrait: Boolean) {
    Notification(
        notificationData = notificationData,
        modifier = if (isPortrait) Modifier.fillMaxWidth() else Modifier,
    )
}
