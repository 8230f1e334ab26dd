/*
 * Turns a map package into an AvailablePackage list item that carries only the package name; no id
 * or size is copied, which is why the list diff matches these items by title.
 */
package eu.eldenia.app.feature.offlinemaps.data.mapper

import android.annotation.SuppressLint
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import eu.eldenia.app.feature.offlinemaps.list.item.AvailablePackage
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem

@SuppressLint("DefaultLocale")
class AvailableListItemMapper : ListItemMapper {
    override fun createListItem(mapPackage: MapPackage): ListItem {
        return AvailablePackage(
            mapPackage.name
        )
    }
}
