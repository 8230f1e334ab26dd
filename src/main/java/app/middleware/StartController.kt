/*
 * Clears the controller's mission path and takes no other step.
 */
package app.middleware

import com.lanreren.deeper.sdk.core.DeeperController

class StartController(
    private val deeperController: DeeperController
) {

    suspend operator fun invoke() {
        deeperController.clearMissionPath()
    }
}
