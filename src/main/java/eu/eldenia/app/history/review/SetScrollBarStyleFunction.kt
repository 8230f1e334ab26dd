/*
 * Forwards a ColorMode to setScrollBarStyle on the activity, packaged as a one-argument function
 * value.
 */
package eu.eldenia.app.history.review

import device.ColorMode

internal class SetScrollBarStyleFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<ColorMode, Unit> {
    override fun invoke(p1: ColorMode) = receiver.setScrollBarStyle(p1)
}
