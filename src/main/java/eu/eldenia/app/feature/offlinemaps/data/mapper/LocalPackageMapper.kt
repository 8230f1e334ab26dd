/*
 * Builds a LocalPackage list item from a map package, passing the id and name through unchanged
 * and turning the size into text with the injected DataSizeFormatter.
 */
package eu.eldenia.app.feature.offlinemaps.data.mapper

import android.annotation.SuppressLint
import app.factory3.DataSizeFormatter
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem
import eu.eldenia.app.feature.offlinemaps.list.item.LocalPackage

@SuppressLint("DefaultLocale")
class LocalPackageMapper(
    private val formatter: DataSizeFormatter
) : ListItemMapper {
    override fun createListItem(mapPackage: MapPackage): ListItem {
        return LocalPackage(
            mapPackage.id,
            mapPackage.name,
            formatter.format(mapPackage.size)
        )
    }
}
