/*
 * Turns the activity's setDate into a function value that passes each DateInfo on to it unchanged.
 */
package eu.eldenia.app.history.review

import eu.eldenia.app.header.info.DateInfo

internal class SetDateFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<DateInfo, Unit> {
    override fun invoke(p1: DateInfo) = receiver.setDate(p1)
}
