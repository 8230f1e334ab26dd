/*
 * Supplies section header text for downloaded and available maps from string resources.
 */
package eu.eldenia.app.feature.offlinemaps.root

import android.content.Context
import eu.eldenia.fishdeeper.R

class OfflineMapsHeaderProvider(private val context: Context) {
    /**
     * Each access calls getString again, since nothing is cached.
     */
    val downloadedMapsHeader: String get() = context.getString(R.string.navigation_download_offline_maps)
    val availableMapsHeader: String get() = context.getString(R.string.navigation_available_offline_maps)
}
