/*
 * Starts the mission on the given controller and does nothing else.
 */
package app.middleware

import com.lanreren.deeper.sdk.core.DeeperController

suspend fun controllerLaunchEffect(controller: DeeperController) {
    controller.startMission()
}
