/*
 * Builds a DownloadingPackage list item, deriving both a formatted percentage text and an integer
 * progress value from the package's download progress.
 */
package eu.eldenia.app.feature.offlinemaps.data.mapper

import android.annotation.SuppressLint
import app.factory3.DataSizeFormatter
import app.factory3.PercentFormat
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import eu.eldenia.app.feature.offlinemaps.list.item.DownloadingPackage
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem

@SuppressLint("DefaultLocale")
class DownloadingPackageMapper(
    private val dataSizeFormatter: DataSizeFormatter,
    private val progressFormatter: PercentFormat
) : ListItemMapper {

    private companion object {
        private const val PROGRESS_TEXT_PERCENTAGE_MAX = 100f
        /**
         * Scale for the integer progress value, one hundred times finer than the percentage text.
         */
        private const val PROGRESS_VALUE_PERCENTAGE_MAX = 10000
    }

    override fun createListItem(mapPackage: MapPackage): ListItem {
        val status = mapPackage.status
        // Only a Downloading status carries progress; any other status maps to 0, so the item
        // shows no progress.
        val progress = if (status is MapPackage.Status.Downloading) {
            status.progress
        } else {
            0f
        }
        // Example: progress 0.12345 formats 12.345 as the text, and the integer value becomes 1234
        // because toInt truncates 1234.5.
        val progressText = progressFormatter.format(progress * PROGRESS_TEXT_PERCENTAGE_MAX)
        return DownloadingPackage(
            mapPackage.id,
            mapPackage.name,
            dataSizeFormatter.format(mapPackage.size),
            progressText!!,
            (progress * PROGRESS_VALUE_PERCENTAGE_MAX).toInt()
        )
    }
}
