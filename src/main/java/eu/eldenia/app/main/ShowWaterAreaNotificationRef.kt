/*
 * Callback that passes each WaterAreaNotificationData to the activity's showWaterAreaNotification
 * method.
 */
package eu.eldenia.app.main

internal class ShowWaterAreaNotificationRef(private val receiver: MainSonarActivity) : (WaterAreaNotificationData) -> Unit {

    override fun invoke(p0: WaterAreaNotificationData) {
        receiver.showWaterAreaNotification(p0)
    }
}
