/*
 * ViewModel behind the scan history screen. It keeps the rendered list in listState, the pending
 * confirmation dialogs in a message list, and one-shot screen events in a shared flow. The UI
 * sends every input through dispatchAction, which handles it in a viewModelScope coroutine. The
 * full list is rebuilt from getAllScans into scanMap, then filtered, sorted and mapped; transfer
 * progress, deletions and replication changes only patch single rows or trigger a reload.
 * selectedScanId guards that at most one scan is being opened at a time.
 */
package eu.eldenia.app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import database.ScanSessionDatabaseProvider
import eu.eldenia.app.feature.csv.CSVExportInteractor
import eu.eldenia.core.utils.Id
import app.location2.Feature as FeatureToggles
import android.net.Uri
import java.nio.file.Paths
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.scan.model.Scan
import app.device2.NetworkState
import runtime.DataResult
import app.marks4.DisplayPredicate
import app.scan.state.ViewStateHolder
import app.scan.state.ScanState
import app.database4.ReplicationListener
import app.database4.ReplicationManager
import app.result.Result
import app.history3.HistoryItem
import app.history3.HistoryState
import app.history3.HistoryStrings
import app.history3.ScanFileManager
import app.files.FileStatus2
import app.export.RecordingStorage
import app.di.factories2.FileSyncService
import app.di.factories2.TransferRequest
import app.di.factories2.TaskState
import app.components.ItemList
import app.sync2.ScanSyncManager
import app.scan.delete.DeleteDatabaseAction
import app.scan.delete.GetAllScans
import app.agreement2.AgreementStatus

class ScanHistoryViewModel internal constructor(
    private val model: ScanFileManager,
    private val textProvider: HistoryStrings,
    private val scanHistoryMapper: HistoryItemMapper,
    private val scanSessionDatabaseProvider: ScanSessionDatabaseProvider,
    private val connectionUtils: NetworkState,
    private val downloadManager: FileSyncService,
    private val uploadManager: FileSyncService,
    private val scanUploadManager: ScanSyncManager,
    private val sessionFileManager: RecordingStorage,
    private val scanSessionManager: ViewStateHolder,
    private val replicationManager: ReplicationManager,
    private val ratePredicate: DisplayPredicate,
    private val userRepository: AgreementStatus,
    private val csvExport: CSVExportInteractor,
    private val getAllScans: GetAllScans,
    private val deleteScan: DeleteDatabaseAction,
) : ViewModel() {

    // Session id of the scan that is currently being opened.
    private var selectedScanId: String? = null
    /**
     * Cache of the last loaded scans keyed by scanId; fetchScanList replaces it, and
     * observeUploadState uses it to turn transfer task ids back into scans.
     */
    private var scanMap: Map<String, Scan> = emptyMap()
    /**
     * Mutable screen state read by the UI: rows, loading and syncing flags, and the label shown
     * while busy.
     */
    val listState: HistoryState = HistoryState()

    /**
     * Dialog-style actions waiting for the user, in the order they were added; each one stays
     * until removeMessage is called with its id.
     */
    private val messagesState = MutableStateFlow<List<HistoryAction2>>(emptyList())
    internal val messages: StateFlow<List<HistoryAction2>> = messagesState.asStateFlow()

    /**
     * No replay is configured, so an event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors have taken it.
     */
    private val eventChannel = MutableSharedFlow<HistoryUiEvent>()
    internal val eventFlow: SharedFlow<HistoryUiEvent> = eventChannel.asSharedFlow()

    /**
     * Registered once in init; when replication stops, it unregisters itself and reloads the list,
     * so later stops no longer trigger a reload.
     */
    private val replicationListener = object : ReplicationListener {
        override fun onStopped() {
            replicationManager.removeListener(this)
            viewModelScope.launch { fetchScanList() }
        }

        // The syncing flag set here is what handleConnectionChange checks before starting an
        // upload.
        override fun onActive() {
            listState.isSyncing = true
            listState.query = textProvider.getSynchronizingLabel()
        }
    }

    init {
        observeScanSessions()
        observeUploadState()
        replicationManager.addListener(replicationListener)
    }

    /**
     * Appends without checking for duplicates, so the same action can be queued twice.
     */
    internal fun addMessage(message: HistoryAction2) {
        messagesState.update { it + message }
    }

    /**
     * Removes every queued action whose id matches, and does nothing if none does.
     */
    fun removeMessage(id: Long) {
        messagesState.update { messages -> messages.filter { it.id != id } }
    }

    /**
     * Each action runs in its own coroutine, so two quick inputs can be handled concurrently.
     * Confirmations remove their dialog before acting, so the dialog closes even when the scan is
     * no longer found.
     */
    fun dispatchAction(action: HistoryEvent) {
        viewModelScope.launch {
            when (action) {
                is HistoryEvent.DeleteClicked -> onScanSelected(action.id)
                is HistoryEvent.DeleteScanPermanentlyConfirmed -> {
                    removeMessage(action.messageId)
                    confirmScanDeletion(action.scanId)
                }
                is HistoryEvent.DeleteScanFromDeviceConfirmed -> {
                    removeMessage(action.messageId)
                    confirmLocalScanDeletion(action.scanId)
                }
                is HistoryEvent.DeleteScanFromCloudConfirmed -> {
                    removeMessage(action.messageId)
                    confirmCloudScanDeletion(action.scanId)
                }
                is HistoryEvent.RenameClicked -> renameScan(action.id)
                is HistoryEvent.RenameConfirmed -> {
                    removeMessage(action.messageId)
                    saveScanName(action.newName, action.scanId)
                }
                is HistoryEvent.ItemClicked -> openScan(action.id)
                is HistoryEvent.OnCheckStoragePermission -> eventChannel.emit(HistoryUiEvent.RequestPermission(action.scanId))
                is HistoryEvent.ExportCSVClicked -> onExportPermissionResult(action.permissionResult, action.id)
                is HistoryEvent.OnEditAppSettingsClicked -> {
                    removeMessage(action.messageId)
                    eventChannel.emit(HistoryUiEvent.OpenSettings)
                }
                HistoryEvent.OnStart -> {
                    // The list is loaded on each start, since the store tells only of changes.
                    fetchScanList()
                    showRatePromptIfNeeded()
                }
                // Refresh and clearing agreements both just reload the list; retry goes through
                // the sign-in, connectivity and sync checks in handleConnectionChange.
                HistoryEvent.OnRefresh, HistoryEvent.ClearAgreements -> fetchScanList()
                HistoryEvent.OnRetry -> handleConnectionChange()
                is HistoryEvent.OnMessageDismissed -> removeMessage(action.messageId)
            }
        }
    }

    /**
     * Leaves out the scans that are invalid on the cloud and have no local scan file.
     */
    fun filterUnsyncedScans(scans: Sequence<Scan>): Sequence<Scan> {
        return scans.filterNot { it.data.status is FileStatus2.Invalid && !model.hasScanFile(it) }
    }

    /**
     * Gives the scan held by the session holder in the Ready or Active state, and null in any
     * other state, so callers can keep that scan from being deleted or shown as idle.
     */
    fun getActiveScanId(): String? {
        val scan = when (val state = scanSessionManager.stateFlow.value) {
            is ScanState.Ready -> state.scan
            is ScanState.Active -> state.scan
            else -> null
        }
        return scan?.scanId
    }

    /**
     * Checks free space for the file size first, then whether a download task already exists for
     * this scan; either failure shows the same message and blocks the download.
     */
    private suspend fun canDownload(scan: Scan): Boolean {
        if (!sessionFileManager.hasSpaceFor(scan.data.fileSize)) {
            emitMessage(textProvider.getUnknownErrorMessage())
            return false
        }
        if (downloadManager.findTask(scan.scanId)) {
            emitMessage(textProvider.getUnknownErrorMessage())
            return false
        }
        return true
    }

    /**
     * The tag passed here is the class name, which onCleared uses to cancel this observation; each
     * value from the store triggers a full reload.
     */
    private fun observeScanSessions(): Job = viewModelScope.launch {
        model.loadScanDetails(this@ScanHistoryViewModel.javaClass.name).collect { fetchScanList() }
    }

    /**
     * The loading flag is set at once, but the load runs in a child coroutine, so this returns
     * before the list is ready. loading goes back to false when that job completes, including on
     * failure or cancellation.
     */
    private suspend fun fetchScanList() {
        listState.loading = true
        listState.query = textProvider.getSynchronizingLabel()
        viewModelScope.launch {
            // A failed query is turned into an empty list, so the screen shows no scans instead of
            // an error.
            val scans = getAllScans().fold({ emptyList() }, { it })
            scanMap = scans.associateBy { it.scanId }
            loadScanList()
        }.invokeOnCompletion { listState.loading = false }
    }

    /**
     * Combines download and upload progress; values that are not a TaskState, or whose task id
     * matches no cached scan, are dropped, and each remaining scan has its row rebuilt.
     */
    private fun observeUploadState() {
        viewModelScope.launch {
            merge(downloadManager.getSyncState(), uploadManager.getSyncState())
                .mapNotNull { progress -> (progress as? TaskState)?.let { scanMap[it.taskId.value] } }
                .collect { scan -> updateScanEntries(scan) }
        }
    }

    /**
     * A scan that is being recorded, downloaded, uploaded or opened is never offered for deletion.
     * For any other scan, the mapper's status picks which of the three delete dialogs is queued.
     */
    private suspend fun onScanSelected(scanId: String) {
        val scan = model.fetchScanData(scanId) ?: return
        if (scanId == getActiveScanId()) {
            emitMessage(textProvider.getSessionInRecordingMessage())
            return
        }
        val isDownloading = downloadManager.findTask(scanId)
        val isUploading = uploadManager.findTask(scanId)
        // selectedScanId holds a fileId, as set by selectScan, so it is compared with the scan's
        // fileId rather than its scanId.
        if (!isDownloading && !isUploading && scan.data.fileId != selectedScanId) {
            // Ask for the confirmation that matches where the scan is stored.
            when (scanHistoryMapper.resolveStatus(scan)) {
                HistoryAction.EmptyAction -> addMessage(HistoryAction2.DeleteScanFromCloud(scan.scanId))
                HistoryAction.ClearedAction -> addMessage(HistoryAction2.DeleteScanFromDevice(scan.scanId))
                HistoryAction.ErrorAction -> addMessage(HistoryAction2.DeleteScanPermanently(scan.scanId))
            }
            return
        }
        emitMessage(textProvider.getSyncInProgressMessage())
    }

    /**
     * A local file opens right away; otherwise a download is tried only on a connection the
     * network state accepts, and a missing connection shows the no-internet message.
     */
    private suspend fun openScan(scanId: String) {
        val scan = model.fetchScanData(scanId) ?: return
        val isDownloading = downloadManager.findTask(scanId)
        // Only one scan can be opened at a time, and not while it is downloading.
        if (isDownloading || selectedScanId != null) {
            emitMessage(textProvider.getSyncInProgressMessage())
            return
        }
        if (model.hasScanFile(scan)) {
            selectScan(scan)
            return
        }
        if (connectionUtils.isConnectedOutsideTrustedWifi) {
            if (canDownload(scan)) {
                downloadScan(scan)
            }
            return
        }
        emitMessage(textProvider.getNoInternetMessage())
    }

    /**
     * The flag passed to the rename dialog is true when the rename toggle is on or the scan is not
     * Uploaded; for example, toggle off and status Uploaded gives false.
     */
    private suspend fun renameScan(scanId: String) {
        val scan = model.fetchScanData(scanId) ?: return
        val isRenameEnabled = FeatureToggles.ScanRename.isEnabled()
        val isSynced = scan.data.status == FileStatus2.Uploaded
        addMessage(HistoryAction2.RenameScan(scan.text, scan.scanId, isRenameEnabled || !isSynced))
    }

    private suspend fun saveScanName(name: String, scanId: String) {
        val scan = model.fetchScanData(scanId) ?: return
        if (model.deleteScan(scan.copy(text = name))) {
            return
        }
        emitMessage(textProvider.getUnknownErrorMessage())
    }

    /**
     * The three delete confirmations differ only in the action passed to the delete use case. Each
     * one rebuilds the scan's row afterwards even when the delete fails, after showing the failure
     * message.
     */
    private suspend fun confirmScanDeletion(scanId: String) {
        val scan = model.fetchScanData(scanId) ?: return
        val result = deleteScan(DeleteDatabaseAction.Params(scan.scanId, HistoryAction.ErrorAction))
        if (result.isLeft()) {
            emitMessage(textProvider.getDeleteFailedMessage())
        }
        updateScanEntries(scan)
    }

    private suspend fun confirmLocalScanDeletion(scanId: String) {
        val scan = model.fetchScanData(scanId) ?: return
        val result = deleteScan(DeleteDatabaseAction.Params(scan.scanId, HistoryAction.ClearedAction))
        if (result.isLeft()) {
            emitMessage(textProvider.getDeleteFailedMessage())
        }
        updateScanEntries(scan)
    }

    private suspend fun confirmCloudScanDeletion(scanId: String) {
        val scan = model.fetchScanData(scanId) ?: return
        val result = deleteScan(DeleteDatabaseAction.Params(scan.scanId, HistoryAction.EmptyAction))
        if (result.isLeft()) {
            emitMessage(textProvider.getDeleteFailedMessage())
        }
        updateScanEntries(scan)
    }

    /**
     * Runs on every start, so the review request is gated only by the predicate.
     */
    private suspend fun showRatePromptIfNeeded() {
        if (ratePredicate.shouldDisplay() as Boolean) {
            eventChannel.emit(HistoryUiEvent.RequestReview)
        }
    }

    /**
     * While the migration runs, selectedScanId blocks other opens and deletion of this scan, and
     * the row is shown as active. The flag and selectedScanId are reset before OpenScan is
     * emitted. If the row is not in the list, the list is left as is, but the migration and the
     * event still happen.
     */
    private suspend fun selectScan(scan: Scan) {
        selectedScanId = scan.data.fileId
        val items = listState.list.toMutableList()
        val index = items.indexOfFirst { it.fileId == selectedScanId }
        if (index != -1) {
            items[index] = items[index].copy(isScanActive = true)
            listState.items = ItemList(items)
        }
        scanSessionDatabaseProvider.migrate(scan.data.fileId)
        selectedScanId = null
        if (index != -1) {
            items[index] = items[index].copy(isScanActive = false)
            listState.items = ItemList(items)
        }
        eventChannel.emit(HistoryUiEvent.OpenScan(scan))
    }

    private suspend fun emitMessage(text: String) {
        eventChannel.emit(HistoryUiEvent.ShowMessage(text))
    }

    /**
     * Builds a row per scan and asks both transfer managers for every scan, so the cost grows with
     * the list size; a scan counts as busy if either manager has a task for it.
     */
    private suspend fun mapScansWithUploadState(scans: Collection<Scan>): List<HistoryItem> {
        return scans.map { scan ->
            val isDownloading = downloadManager.findTask(scan.scanId)
            val isUploading = uploadManager.findTask(scan.scanId)
            scanHistoryMapper.buildItem(
                scan,
                scan.data.fileId == selectedScanId,
                getActiveScanId(),
                isDownloading || isUploading,
            )
        }
    }

    private suspend fun loadScanList() {
        // Newest first; filterUnsyncedScans drops cloud-invalid scans that have no local file
        // before sorting.
        val scans = filterUnsyncedScans(scanMap.values.asSequence())
            .sortedByDescending { it.created }
            .toList()
        listState.items = ItemList(mapScansWithUploadState(scans))
    }

    /**
     * The list is reloaded before submitting and again afterwards, so the row can show the
     * transfer state. The manager is started only if it is not already running. An exception from
     * any step, including resolving the file path, shows the download-failed message and is
     * logged, and the list is still reloaded.
     */
    private suspend fun downloadScan(scan: Scan) {
        try {
            loadScanList()
            val scanId = Id(scan.scanId)
            val path = Paths.get(model.getScanFile(scan).absolutePath)
            val task = TransferRequest.Download(scanId, path)
            if (!downloadManager.isRunning()) {
                downloadManager.start()
            }
            downloadManager.submit(task)
        } catch (e: Exception) {
            emitMessage(textProvider.getDownloadFailedMessage())
            timber.log.Timber.w(e)
        }
        loadScanList()
    }

    /**
     * Replaces only the row whose id matches the rebuilt item; if the scan has no row, the rows
     * stay the same. The list-wide syncing flag is true if any cached scan has a download task, so
     * finishing one download does not clear it while another runs.
     */
    private suspend fun updateScanEntries(scan: Scan, isSyncing: Boolean = false) {
        val isDownloading = scanMap.keys.any { downloadManager.findTask(it) }
        val item = scanHistoryMapper.buildItem(scan, false, getActiveScanId(), isSyncing)
        // The rebuilt item is never marked as selected, because false is passed for that argument.
        val items = listState.list.map { if (it.id == item.id) item else it }
        listState.isSyncing = isDownloading
        listState.isUploadEnabled = FeatureToggles.SessionUpload.isEnabled()
        listState.items = ItemList(items)
    }

    /**
     * Order matters: a user who is not signed in is sent to sign in first. After that, connectivity and a
     * running sync block the upload. With the upload toggle off, nothing happens.
     */
    private suspend fun handleConnectionChange() {
        when {
            !userRepository.isSigned() -> {
                eventChannel.emit(HistoryUiEvent.OpenAuthentication)
            }
            !connectionUtils.isConnectedOutsideTrustedWifi -> {
                emitMessage(textProvider.getNoInternetMessage())
            }
            listState.isSyncing -> {
                emitMessage(textProvider.getSyncInProgressMessage())
            }
            FeatureToggles.SessionUpload.isEnabled() -> {
                scanUploadManager.uploadPendingScans()
            }
        }
    }

    /**
     * Only a granted permission starts the export; a permanent denial queues the Dismiss action,
     * and any other denial is ignored.
     */
    private suspend fun onExportPermissionResult(result: DataResult, scanId: String) {
        if (result !is DataResult.Granted) {
            if (result is DataResult.Denied.Permanent) {
                addMessage(HistoryAction2.Dismiss)
            }
            return
        }
        val scan = model.fetchScanData(scanId) ?: return
        exportScanToCsv(scan)
    }

    /**
     * The loading flag and export title stay set for as long as the export runs. Afterwards the
     * label is reset to the synchronizing text, whether the export succeeded or failed.
     */
    private suspend fun exportScanToCsv(scan: Scan) {
        listState.loading = true
        listState.query = textProvider.getCsvExportLoadingTitle()
        val result = csvExport(scan)
        when (result) {
            is Result.Failure -> {
                emitMessage(textProvider.getUnknownErrorMessage())
            }
            is Result.Success -> {
                eventChannel.emit(HistoryUiEvent.ShareFile(result.value))
            }
        }
        listState.loading = false
        listState.query = textProvider.getSynchronizingLabel()
    }

    /**
     * Cancels the store observation by the same tag that observeScanSessions used, and unregisters
     * the replication listener, which may already have removed itself in onStopped.
     */
    override fun onCleared() {
        model.cancelByTag(ScanHistoryViewModel::class.java.name)
        replicationManager.removeListener(replicationListener)
        super.onCleared()
    }
}
