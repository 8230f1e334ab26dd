/*
 * Holds an on flag and two toggleable depth bounds, which default to off, 1 and 100.
 */
package eu.eldenia.app.feature.alarm.depth

data class SybeDex(
    val isOn: Boolean = false,
    val minDepthEnabled: Boolean = true,
    val maxDepthEnabled: Boolean = true,
    val minDepth: Int = 1,
    val maxDepth: Int = 100
)
