package marks.notification

import eu.eldenia.features.marks.domain.entity.MapMark
import model.alerts.AlertItem

/** A mark's notification (its photo or category icon, its name, address and time), as a cluster of marks shows it. */
interface MarkNotificationBuilder {
    suspend fun createNotification(
        id: String,
        notificationText: String?,
        date: String,
        markData: MapMark?,
        address: String?,
        isVisible: Boolean
    ): AlertItem.Mark
}
