/*
 * Declares how a depth and the alarm's two switches and limits become one alert item.
 */
package eu.eldenia.app.feature.alarm.depth

import model.alerts.AlertItem

interface SybeDexMapper {
    fun map(
        depth: Float,
        minDepthEnabled: Boolean,
        maxDepthEnabled: Boolean,
        minDepth: Int,
        maxDepth: Int,
    ): AlertItem.SybeDex
}
