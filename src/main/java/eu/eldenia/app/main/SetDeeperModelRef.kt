/*
 * Callback that passes each DeeperModel it receives to the activity's setDeeperModelForSceneView.
 */
package eu.eldenia.app.main

import device.DeeperModel

internal class SetDeeperModelRef(private val receiver: MainSonarActivity) : (DeeperModel) -> Unit {

    override fun invoke(p0: DeeperModel) {
        receiver.setDeeperModelForSceneView(p0)
    }
}
