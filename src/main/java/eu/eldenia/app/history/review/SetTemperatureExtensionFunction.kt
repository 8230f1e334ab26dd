/*
 * Wraps setTemperatureExtension on the activity as a function that forwards its String unchanged.
 */
package eu.eldenia.app.history.review

internal class SetTemperatureExtensionFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<String, Unit> {
    override fun invoke(p1: String) = receiver.setTemperatureExtension(p1)
}
