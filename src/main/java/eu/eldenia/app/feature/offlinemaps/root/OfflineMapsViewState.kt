/*
 * Screen state for offline maps; empty means loading finished with no list items.
 */
package eu.eldenia.app.feature.offlinemaps.root

import eu.eldenia.app.feature.offlinemaps.list.item.ListItem

data class OfflineMapsViewState(
			val loading: Boolean = false,
			val list : List<ListItem>  = emptyList(),
) {
			
			val empty : Boolean get() = !this.loading && this.list.isEmpty()
}
