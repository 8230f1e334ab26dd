/*
 * Forwards each String it receives to setDepth on the held activity.
 */
package eu.eldenia.app.history.review

internal class SetDepthFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<String, Unit> {
    override fun invoke(p1: String) = receiver.setDepth(p1)
}
