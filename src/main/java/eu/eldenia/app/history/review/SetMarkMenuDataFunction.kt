/*
 * Carries a list of MarkMenuItem entries to the activity's setMarkMenuData, so the call can be
 * passed around as a function.
 */
package eu.eldenia.app.history.review

import eu.eldenia.app.main.MarkMenuItem

internal class SetMarkMenuDataFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<List<MarkMenuItem>, Unit> {
    override fun invoke(p1: List<MarkMenuItem>) = receiver.setMarkMenuData(p1)
}
