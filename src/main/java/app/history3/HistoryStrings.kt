/*
 * Supplies the history screen's localized texts for CSV export, deletion, connectivity, recording,
 * sync and download failures. Each getter maps to one fixed string resource.
 */
package app.history3

import app.location2.ResourceProvider
import eu.eldenia.fishdeeper.R

/**
 * Nothing is cached here, so every getter asks the resource provider again on each call.
 */
class HistoryStrings(val resourceProvider: ResourceProvider) {
    
    fun getCsvExportLoadingTitle(): String = resourceProvider.getString(R.string.csv_export_loading_title_creating_csv)
    
    fun getDeleteFailedMessage(): String = resourceProvider.getString(R.string.toast_failed_to_delete_session)
    
    fun getNoInternetMessage(): String = resourceProvider.getString(R.string.all_no_internet)
    
    fun getSessionInRecordingMessage(): String = resourceProvider.getString(R.string.toast_session_in_recording)
    
    fun getSyncInProgressMessage(): String = resourceProvider.getString(R.string.toast_sync_in_progress)
    
    fun getSynchronizingLabel(): String = resourceProvider.getString(R.string.history_label_synchronizing)
    
    fun getDownloadFailedMessage(): String = resourceProvider.getString(R.string.toast_unable_to_download_file)
    
    fun getUnknownErrorMessage(): String = resourceProvider.getString(R.string.toast_unknown_error)
}
