/*
 * Holds one search result's id, display name and optional icon path.
 */
package zaldetro.search

data class SearchItem(
    val id: String,
    val name: String,
    val iconPath: String? = null,
)
