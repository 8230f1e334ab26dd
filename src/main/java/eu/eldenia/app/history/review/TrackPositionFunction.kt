/*
 * Forwards each Location to the activity's trackPosition, packaging that call as a function that
 * can be stored and invoked.
 */
package eu.eldenia.app.history.review

import eu.eldenia.app.modules.datasession.data.Location

internal class TrackPositionFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<Location, Unit> {
    override fun invoke(p1: Location) =
        receiver.trackPosition(p1)
}
