/*
 * Screen state holding a loading flag and items, from which empty is derived.
 */
package eu.eldenia.app.feature.offlinemaps.navigation

import eu.eldenia.app.feature.offlinemaps.list.item.ListItem

data class OfflineMapsViewState(
    val loading: Boolean = false,
    val list: List<ListItem> = emptyList()
) {
    /**
     * Stays false while loading, even when the list has no items.
     */
    val empty: Boolean get() = !loading && list.isEmpty()
}
