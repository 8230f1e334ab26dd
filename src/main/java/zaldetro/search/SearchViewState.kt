/*
 * Holds the search groups and the term. filteredGroups is recomputed on each read and returns
 * every group unchanged while the term is empty.
 */
package zaldetro.search

data class SearchViewState(
    val items: List<SearchItemGroup> = emptyList(),
    val searchTerm: String = ""
) {
    val filteredGroups: List<SearchItemGroup>
        get() {
            return if (searchTerm.isEmpty()) {
                items
            } else {
                items.map { group ->
                    group.copy(
                        items = group.items.filter {
                            // Matching is case-insensitive, and any group left with no items is
                            // then removed.
                            it.name.lowercase().contains(searchTerm.lowercase())
                        }
                    )
                }.filter { it.items.isNotEmpty() }
            }
        }
}
