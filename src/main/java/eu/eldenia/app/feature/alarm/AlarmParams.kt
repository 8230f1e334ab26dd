/*
 * Holds which raw sound resource to play, how many times, and the pause after each play.
 */
package eu.eldenia.app.feature.alarm

import androidx.annotation.RawRes
import java.util.concurrent.TimeUnit

data class AlarmParams(
    @RawRes val alarmId: Int,
    val repeatTimes: Int = 1,
    val delayInMillis: Long = TimeUnit.SECONDS.toMillis(0)
)
