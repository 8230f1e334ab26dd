/*
 * Wraps the activity's setDepthExtension as a String function, handing the argument through with
 * no change.
 */
package eu.eldenia.app.history.review

internal class SetDepthExtensionFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<String, Unit> {
    override fun invoke(p1: String) = receiver.setDepthExtension(p1)
}
