/*
 * Holds the alarm's master switch, its per-limit switches and its limits as stored Int values.
 */
package eu.eldenia.app.feature.alarm.depth

data class SybeDexSettings(
	val isOn: Boolean,
	val minDepthEnabled: Boolean,
	val maxDepthEnabled: Boolean,
	val minDepth: Int,
	val maxDepth: Int,
)
