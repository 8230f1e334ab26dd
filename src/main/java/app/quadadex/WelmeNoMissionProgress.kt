/*
 * Pairs a progress value with the remaining time; EMPTY uses NaN progress.
 */
package app.quadadex

import kotlin.time.Duration

data class WelmeNoMissionProgress(val progress: Float, val remainingTime: Duration) {

    companion object {
        val EMPTY = WelmeNoMissionProgress(Float.NaN, Duration.ZERO)
    }

}
