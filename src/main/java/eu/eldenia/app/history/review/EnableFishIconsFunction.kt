/*
 * Adapts the activity's enableFishIcons as a one-argument function, passing the Boolean flag
 * straight through.
 */
package eu.eldenia.app.history.review

internal class EnableFishIconsFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = receiver.enableFishIcons(p1)
}
