/*
 * Display data for one history row: details pre-formatted as strings, statuses as resource ids,
 * plus sync flags and a sync progress value.
 */
package app.history3

data class HistoryItem(
    val id: String,
    val fileId: String,
    val title: String,
    val defaultTitle: String?,
    val formattedDateTime: String,
    val sessionFileSize: String,
    val sessionDuration: String,
    val scanModeResId: Int,
    val deviceStatusResId: Int,
    val cloudStatusResId: Int,
    val isAvailableLocally: Boolean,
    val isMigrationInProgress: Boolean,
    val isInSync: Boolean,
    val syncProgress: Float,
    val isCSVOptionVisible: Boolean,
    val isScanActive: Boolean
) {
    companion object
}
