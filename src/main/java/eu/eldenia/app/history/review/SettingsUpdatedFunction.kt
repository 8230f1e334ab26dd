/*
 * Relays a Unit signal to onSettingsUpdated on the activity, matching a Function1<Unit, Unit>
 * shape.
 */
package eu.eldenia.app.history.review

internal class SettingsUpdatedFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) = receiver.onSettingsUpdated(p1)
}
