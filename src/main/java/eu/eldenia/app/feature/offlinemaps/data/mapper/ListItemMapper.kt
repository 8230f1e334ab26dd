/*
 * Shared contract for the mappers that each turn one MapPackage into one kind of list item.
 */
package eu.eldenia.app.feature.offlinemaps.data.mapper

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem

interface ListItemMapper {
    fun createListItem(mapPackage: MapPackage): ListItem
}
