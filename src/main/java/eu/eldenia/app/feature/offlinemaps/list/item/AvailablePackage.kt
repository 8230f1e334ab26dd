/*
 * List entry that carries only a title and reports its type as AVAILABLE.
 */
package eu.eldenia.app.feature.offlinemaps.list.item

data class AvailablePackage(
    val title: String,
) : ListItem {
    override val type: ListItemType
        get() = ListItemType.AVAILABLE
}
