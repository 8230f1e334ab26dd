/*
 * Hands a Notification.Mark to the activity's showNotification, so that call can be passed around
 * as a single-argument function value.
 */
package eu.eldenia.app.history.review

import eu.eldenia.app.feature.notification.Notification

internal class ShowNotificationFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<Notification.Mark, Unit> {
    override fun invoke(p1: Notification.Mark) = receiver.showNotification(p1)
}
