/*
 * Actions the navigation screen handles, most carrying a package id string.
 */
package eu.eldenia.app.feature.offlinemaps.navigation

sealed interface OfflineMapsAction {
    class Download(val packageId: String) : OfflineMapsAction
    class OnDownloadAnyway(val packageId: String) : OfflineMapsAction
    object OnDownloadLater : OfflineMapsAction
    class Cancel(val packageId: String) : OfflineMapsAction
    class Delete(val packageId: String) : OfflineMapsAction
    object OnLoadData : OfflineMapsAction
    /**
     * Only OnInit is a data class, so two OnInit values with equal packageName compare equal.
     */
    data class OnInit(
        val packageName: String
    ) : OfflineMapsAction
}
