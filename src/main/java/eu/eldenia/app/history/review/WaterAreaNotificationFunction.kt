/*
 * Sends WaterAreaNotificationData to showWaterAreaNotification on the activity, exposing the call
 * as a one-argument function that callers can keep and invoke.
 */
package eu.eldenia.app.history.review

import eu.eldenia.app.main.WaterAreaNotificationData

internal class WaterAreaNotificationFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<WaterAreaNotificationData, Unit> {
    override fun invoke(p1: WaterAreaNotificationData) = receiver.showWaterAreaNotification(p1)
}
