/*
 * Pairs a title with the search items listed under it.
 */
package zaldetro.search

data class SearchItemGroup(val title: String, val items: List<SearchItem>)
