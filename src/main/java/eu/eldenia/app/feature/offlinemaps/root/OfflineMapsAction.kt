/*
 * Root screen actions: start loading, delete a package, loading finished.
 */
package eu.eldenia.app.feature.offlinemaps.root

sealed class OfflineMapsAction {
    object LoadData : OfflineMapsAction()
    class Delete(val packageId: String) : OfflineMapsAction()
    object FinishedLoading : OfflineMapsAction()
}
