/*
 * Passes an Int to setSessionReviewSeekBarMax on the activity, with no checks of its own.
 */
package eu.eldenia.app.history.review

internal class SetSeekBarMaxFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) = receiver.setSessionReviewSeekBarMax(p1)
}
