/*
 * Common sealed type for the offline-maps list entries, each of which reports a fixed
 * ListItemType.
 */
package eu.eldenia.app.feature.offlinemaps.list.item

sealed interface ListItem {
    val type: ListItemType
}
