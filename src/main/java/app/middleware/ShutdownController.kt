/*
 * Calls startMission on the given controller and takes no other step.
 */
package app.middleware

import com.lanreren.deeper.sdk.core.DeeperController

class ShutdownController(
    private val deeperController: DeeperController
) {

    suspend operator fun invoke() {
        return deeperController.startMission()
    }
}
