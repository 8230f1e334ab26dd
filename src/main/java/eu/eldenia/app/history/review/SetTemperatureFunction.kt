/*
 * Forwards each String to the activity's setTemperature as a one-argument function.
 */
package eu.eldenia.app.history.review

internal class SetTemperatureFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<String, Unit> {
    override fun invoke(p1: String) = receiver.setTemperature(p1)
}
