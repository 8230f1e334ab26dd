/*
 * Passes the Boolean flag to startOrStopPlayback on the activity, wrapped as a function value.
 */
package eu.eldenia.app.history.review

internal class StartOrStopPlaybackFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = receiver.startOrStopPlayback(p1)
}
