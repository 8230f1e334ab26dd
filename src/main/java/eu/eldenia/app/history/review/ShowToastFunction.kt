/*
 * Forwards a String message to showToast on the held activity.
 */
package eu.eldenia.app.history.review

internal class ShowToastFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<String, Unit> {
    override fun invoke(p1: String) = receiver.showToast(p1)
}
