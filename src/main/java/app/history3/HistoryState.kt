package app.history3

import androidx.compose.runtime.mutableStateOf
import app.components.ItemList

class HistoryState {
    
    /**
     * Compose state, so composables that read these getters recompose after each setter call.
     */
    private val _isLoading = mutableStateOf(false)
    private val _searchQuery = mutableStateOf("")
    private val _items = mutableStateOf(ItemList())
    private val _isSyncInProgress = mutableStateOf(false)
    /**
     * Delete starts enabled, while every other flag starts false.
     */
    private val _isDeleteEnabled = mutableStateOf(true)
    
    fun isLoading(): Boolean = _isLoading.value
    fun setLoading(loading: Boolean) { _isLoading.value = loading }
    
    fun setSearchQuery(query: String) { _searchQuery.value = query }
    
    fun getItems(): ItemList = _items.value
    fun setItems(items: ItemList) { _items.value = items }
    
    fun isSyncInProgress(): Boolean = _isSyncInProgress.value
    fun setSyncInProgress(inProgress: Boolean) { _isSyncInProgress.value = inProgress }
    
    fun isDeleteEnabled(): Boolean = _isDeleteEnabled.value
    fun setDeleteEnabled(enabled: Boolean) { _isDeleteEnabled.value = enabled }
    
    /**
     * Only the loading, items and sync fields are shown, so the query and delete flag never appear
     * here.
     */
    override fun toString(): String {
        return "HistoryState(loading=${isLoading()}, items=${getItems()}, syncActive=${isSyncInProgress()})"
    }
}
