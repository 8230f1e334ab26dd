/*
 * Visibility flag and texts for a missing map toast, hidden by default.
 */
package eu.eldenia.app.feature.map.toast

internal data class MissingMapToastState(
    val isVisible: Boolean = false,
    val title: String = "",
    val message: String = ""
)
