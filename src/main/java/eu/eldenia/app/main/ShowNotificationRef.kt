/*
 * Callback that forwards a Notification.Mark to the activity's showNotification for display.
 */
package eu.eldenia.app.main

import eu.eldenia.app.feature.notification.Notification

internal class ShowNotificationRef(private val receiver: MainSonarActivity) : (Notification.Mark) -> Unit {

    override fun invoke(p0: Notification.Mark) {
        receiver.showNotification(p0)
    }
}
