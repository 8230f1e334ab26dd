/*
 * Forwards a String to the activity's setcanTitle, letting it serve as a plain function value.
 */
package eu.eldenia.app.history.review

internal class SetCanTitleFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<String, Unit> {
    override fun invoke(p1: String) = receiver.setcanTitle(p1)
}
