/*
 * Holds search screen UI state in Compose MutableState holders, so composables that read a value
 * recompose when a setter changes it. Callers read through getters and write through setters; the
 * update and onSearchTextChanged functions only delegate to those setters.
 */
package app.search.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.components.ItemList

class SearchScreenState {

    private val results: MutableState<ItemList> = mutableStateOf(ItemList())
    private val searchText: MutableState<String> = mutableStateOf("")
    private val active: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts true, so the search area shows before any call to setVisible.
     */
    private val visible: MutableState<Boolean> = mutableStateOf(true)

    fun getActive() = active.value

    fun getItems() = results.value.items

    fun getSearchText() = searchText.value

    fun getResults() = results.value

    /**
     * True only when both the query and the item list are empty; a non-empty query with no items
     * returns false.
     */
    fun isEmptyResults() = searchText.value.isEmpty() && results.value.items.isEmpty()

    fun getVisible() = visible.value

    fun setActive(value: Boolean) {
        active.value = value
    }

    fun setVisible(value: Boolean) {
        visible.value = value
    }

    fun setSearchText(value: String) {
        searchText.value = value
    }

    fun setResults(value: ItemList) {
        results.value = value
    }

    fun updateActive(value: Boolean) {
        setActive(value)
    }

    fun updateVisible(value: Boolean) {
        setVisible(value)
    }

    /**
     * Replaces the whole ItemList instead of changing the old one, so the state holder sees a new
     * value and observers update.
     */
    fun setItems(items: List<Any>) {
        results.value = ItemList(items)
    }

    fun onSearchTextChanged(searchText: String) {
        setSearchText(searchText)
    }
}
