/*
 * Exposes removeMark on the activity as a String-taking function, forwarding the argument
 * unchanged.
 */
package eu.eldenia.app.history.review

internal class RemoveMarkFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<String, Unit> {
    override fun invoke(p1: String) = receiver.removeMark(p1)
}
