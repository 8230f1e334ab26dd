/*
 * Lets callers hold setDeeperModelForSceneView as a function value; each DeeperModel given is
 * passed to the activity as is.
 */
package eu.eldenia.app.history.review

import device.DeeperModel

internal class SetDeeperModelFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<DeeperModel, Unit> {
    override fun invoke(p1: DeeperModel) = receiver.setDeeperModelForSceneView(p1)
}
