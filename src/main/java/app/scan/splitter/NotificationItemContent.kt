/*
 * Draws a Notification for a DialogModel, with padding picked by the compact flag; invoke just
 * delegates to drawNotification.
 */
package app.scan.splitter

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.notification.DialogModel
import app.notification.Notification

private class NotificationItemContent(private val compact: Boolean) : @Composable (DialogModel) -> Unit {
    @Composable
    override fun invoke(notificationData: DialogModel) = drawNotification(notificationData)

    @Composable
    fun drawNotification(notificationData: DialogModel) {
        // Compact gives 8dp on every side; otherwise 48dp on both horizontal sides and 12dp
        // vertically.
        val marginStart = if (compact) 8.dp else 48.dp
        val marginTop = if (compact) 8.dp else 12.dp
        Notification(
            notificationData = notificationData,
            modifier = Modifier.padding(horizontal = marginStart, vertical = marginTop)
        )
    }
}
