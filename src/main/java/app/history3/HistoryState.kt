package app.history3

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.components.ItemList

class HistoryState {

    /**
     * Compose state, so composables that read these properties recompose after each change.
     */
    var loading by mutableStateOf(false)
    var query by mutableStateOf("")
    var items by mutableStateOf(ItemList())
    var isSyncing by mutableStateOf(false)
    /**
     * Upload starts enabled, while every other flag starts false.
     */
    var isUploadEnabled by mutableStateOf(true)

    /** The rows, in list order. */
    val list: List<HistoryItem> get() = items.items.filterIsInstance<HistoryItem>()

    /** The upload-all button works while upload is enabled and no sync runs. */
    val isEnabled: Boolean get() = isUploadEnabled && !isSyncing

    /**
     * Only the loading, items and sync fields are shown, so the query and upload flag never appear
     * here.
     */
    override fun toString(): String {
        return "HistoryState(loading=$loading, items=$items, syncActive=$isSyncing)"
    }
}
