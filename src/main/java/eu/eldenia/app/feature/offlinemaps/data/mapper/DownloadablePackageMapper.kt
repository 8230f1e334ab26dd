/*
 * Builds a DownloadablePackage list item from a map package, keeping its id and name and turning
 * the raw size into display text through the injected DataSizeFormatter.
 */
package eu.eldenia.app.feature.offlinemaps.data.mapper

import android.annotation.SuppressLint
import app.factory3.DataSizeFormatter
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import eu.eldenia.app.feature.offlinemaps.list.item.DownloadablePackage
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem

@SuppressLint("DefaultLocale")
class DownloadablePackageMapper(
    private val formatter: DataSizeFormatter
) : ListItemMapper {
    override fun createListItem(mapPackage: MapPackage): ListItem {
        return DownloadablePackage(
            packageId = mapPackage.id,
            title = mapPackage.name,
            size = formatter.format(mapPackage.size)
        )
    }
}
