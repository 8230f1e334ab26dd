/*
 * Contract for playing an alarm described by AlarmParams, where play suspends during playback, and
 * for stopping it.
 */
package eu.eldenia.app.feature.alarm

interface AlarmPlayer {

    suspend fun play(params: AlarmParams)

    fun stop(params: AlarmParams)
}
