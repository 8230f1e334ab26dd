/*
 * Models entries of an alert list as subclasses of one sealed type, each holding the text and
 * image state its row shows.
 */
package model.alerts

import app.fishing.model.ComponentImageBoxState

/**
 * label defaults to an empty string, and neither subclass passes one, so both always report an
 * empty label.
 */
sealed class AlertItem(val label: String = "") {

    data class Mark(
        val id: String,
        val imageState: ComponentImageBoxState,
        val title: String,
        val subtitle: String,
        val isMark: Boolean,
        val imagePhoto: Boolean,
        val editVisible: Boolean,
    ) : AlertItem()

    /**
     * Depth alarm item
     * @property title [String]
     * @property subtitle [String]
     * @property imageState [ComponentImageBoxState]
     */
    data class SybeDex(
        val title: String,
        val subtitle: String,
        val imageState: ComponentImageBoxState,
    ) : AlertItem()
}
