package eu.eldenia.app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import database.ScanSessionDatabaseProvider
import eu.eldenia.app.feature.csv.CSVExportInteractor
import eu.eldenia.core.utils.Id
import features.FeatureToggles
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
import permission.PermissionResult
import app.marks4.DisplayPredicate
import recording.ScanSessionManager
import recording.SessionState
import replication.ReplicationListener
import app.database4.ReplicationManager
import app.result.Result
import app.history3.HistoryItem
import app.history3.HistoryState
import app.history3.HistoryStrings
import app.history3.ScanFileManager
import status.FileStatus
import app.export.RecordingStorage
import app.di.factories2.FileSyncService
import sync.SyncTask
import app.components.ItemList
import upload.ScanUploadManager
import app.scan.delete.DeleteDatabaseAction
import app.scan.delete.GetAllScans
import app.agreement2.AgreementStatus

class ScanHistoryViewModel(
    private val model: ScanFileManager,
    private val textProvider: HistoryStrings,
    private val scanHistoryMapper: HistoryItemMapper,
    private val scanSessionDatabaseProvider: ScanSessionDatabaseProvider,
    private val connectionUtils: NetworkState,
    private val downloadManager: FileSyncService,
    private val uploadManager: FileSyncService,
    private val scanUploadManager: ScanUploadManager,
    private val sessionFileManager: RecordingStorage,
    private val scanSessionManager: ScanSessionManager,
    private val replicationManager: ReplicationManager,
    private val ratePredicate: DisplayPredicate,
    private val userRepository: AgreementStatus,
    private val csvExport: CSVExportInteractor,
    private val getAllScans: GetAllScans,
    private val deleteScan: DeleteDatabaseAction,
) : ViewModel() {

    // Session id of the scan that is currently being opened.
    private var selectedScanId: String? = null
    private var scanMap: Map<String, Scan> = emptyMap()
    val listState: HistoryState = HistoryState()

    private val messagesState = MutableStateFlow<List<HistoryMessage>>(emptyList())
    val messages: StateFlow<List<HistoryMessage>> = messagesState.asStateFlow()

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, and emit
     * suspends until current collectors take the event.
     */
    private val eventChannel = MutableSharedFlow<HistoryUiEvent>()
    internal val eventFlow: SharedFlow<HistoryUiEvent> = eventChannel.asSharedFlow()

    /**
     * On the first finished replication the listener removes itself, so only that replication
     * triggers a refresh. onCleared removes it again in case replication never finished.
     */
    private val replicationListener = object : ReplicationListener {
        override fun onFinished() {
            replicationManager.removeListener(this)
            viewModelScope.launch { fetchScanList() }
        }

        override fun onStarted() {
            listState.isSyncing = true
            listState.query = textProvider.synchronizingLabel
        }
    }

    init {
        observeScanSessions()
        observeUploadState()
        replicationManager.addListener(replicationListener)
    }

    fun addMessage(message: HistoryMessage) {
        messagesState.update { it + message }
    }

    fun removeMessage(id: Long) {
        // Removes every message with this id, not just the first.
        messagesState.update { messages -> messages.filter { it.id != id } }
    }

    /**
     * Each action runs in its own coroutine, so actions are not serialized against each other.
     */
    fun dispatchAction(action: HistoryEvent) {
        viewModelScope.launch {
            when (action) {
                is HistoryEvent.DeleteClicked -> onScanSelected(action.scanId)
                is HistoryEvent.DeleteLocalAndCloudConfirmed -> confirmScanDeletion(action.scanId)
                is HistoryEvent.DeleteLocalConfirmed -> confirmLocalScanDeletion(action.scanId)
                is HistoryEvent.DeleteCloudConfirmed -> confirmCloudScanDeletion(action.scanId)
                is HistoryEvent.RenameClicked -> renameScan(action.scanId)
                is HistoryEvent.RenameConfirmed -> saveScanName(action.name, action.scanId)
                is HistoryEvent.ScanClicked -> openScan(action.scanId)
                is HistoryEvent.ExportPermissionResult -> onExportPermissionResult(action.result, action.scanId)
                is HistoryEvent.Resumed -> showRatePromptIfNeeded()
                is HistoryEvent.Refresh -> fetchScanList()
                is HistoryEvent.UploadClicked -> handleConnectionChange()
                is HistoryEvent.MessageShown -> removeMessage(action.id)
            }
        }
    }

    /**
     * Only scans whose status is Remote and that have no local scan file pass.
     */
    fun filterUnsyncedScans(scans: Sequence<Scan>): Sequence<Scan> {
        return scans.filter { it.data.status is FileStatus.Remote && !model.hasScanFile(it) }
    }

    /**
     * Only the last session state counts. A Ready or Active state yields its scan; any other state
     * means no scan is recording.
     */
    fun getActiveScanId(): String? {
        val scan = when (val state = scanSessionManager.stateFlow.value.lastOrNull()) {
            is SessionState.ReadyState -> state.scan
            is SessionState.ActiveState -> state.scan
            else -> null
        }
        return scan?.scanId
    }

    /**
     * Both a lack of space and an existing download task report the same unknown-error message.
     */
    private suspend fun canDownload(scan: Scan): Boolean {
        if (!sessionFileManager.hasSpaceFor(scan.data.size)) {
            emitMessage(textProvider.unknownErrorMessage)
            return false
        }
        if (downloadManager.hasTask(Id.of(scan.scanId))) {
            emitMessage(textProvider.unknownErrorMessage)
            return false
        }
        return true
    }

    private fun observeScanSessions(): Job = viewModelScope.launch {
        // The observer key is this class name, which is also the key onCleared passes to
        // stopObserving. The two must stay equal.
        model.observeScans(this@ScanHistoryViewModel.javaClass.name).collect { fetchScanList() }
    }

    /**
     * Returns as soon as the load is launched, without waiting for it. The loading flag is cleared
     * in invokeOnCompletion, so it drops after the list is rebuilt and also if the job is
     * cancelled.
     */
    private suspend fun fetchScanList() {
        listState.loading = true
        listState.query = textProvider.synchronizingLabel
        viewModelScope.launch {
            // A failed query leaves an empty scanMap, so the list shows no scans rather than stale
            // ones.
            val scans = when (val result = getAllScans()) {
                is Result.Success -> result.value
                is Result.Failure -> emptyList()
            }
            scanMap = scans.associateBy { it.scanId }
            loadScanList()
        }.invokeOnCompletion { listState.loading = false }
    }

    /**
     * Progress for a scan id missing from scanMap is dropped. Each remaining event rebuilds that
     * row with isSyncing false.
     */
    private fun observeUploadState() {
        viewModelScope.launch {
            merge(downloadManager.progress, uploadManager.progress)
                .mapNotNull { progress -> scanMap[progress.scanId] }
                .collect { scan -> updateScanEntries(scan) }
        }
    }

    private suspend fun onScanSelected(scanId: String) {
        val scan = model.getScanData(scanId) ?: return
        if (scanId == getActiveScanId()) {
            emitMessage(textProvider.sessionInRecordingMessage)
            return
        }
        val isDownloading = downloadManager.hasTask(Id.of(scanId))
        val isUploading = uploadManager.hasTask(Id.of(scanId))
        // Deletion is offered only when no download or upload task exists for the scan and it is
        // not the scan being opened. Otherwise the sync-in-progress message is shown.
        if (!isDownloading && !isUploading && scan.scanId != selectedScanId) {
            // Ask for the confirmation that matches where the scan is stored.
            when (scanHistoryMapper.storageType(scan)) {
                is HistoryAction.Cloud -> addMessage(HistoryMessage.ConfirmDeleteCloud(scan.scanId))
                is HistoryAction.Local -> addMessage(HistoryMessage.ConfirmDeleteLocal(scan.scanId))
                is HistoryAction.LocalAndCloud -> addMessage(HistoryMessage.ConfirmDeleteLocalAndCloud(scan.scanId))
            }
            return
        }
        emitMessage(textProvider.syncInProgressMessage)
    }

    private suspend fun openScan(scanId: String) {
        val scan = model.getScanData(scanId) ?: return
        val isDownloading = downloadManager.hasTask(Id.of(scanId))
        // Only one scan can be opened at a time, and not while it is downloading.
        if (isDownloading || selectedScanId != null) {
            emitMessage(textProvider.syncInProgressMessage)
            return
        }
        if (model.hasScanFile(scan)) {
            selectScan(scan)
            return
        }
        // Without a local file, the scan is downloaded only when connected outside trusted Wi-Fi.
        if (connectionUtils.isConnectedOutsideTrustedWifi()) {
            if (canDownload(scan)) {
                downloadScan(scan)
            }
            return
        }
        emitMessage(textProvider.noInternetMessage)
    }

    private suspend fun renameScan(scanId: String) {
        val scan = model.getScanData(scanId) ?: return
        val isRenameEnabled = FeatureToggles.ScanRename.isEnabled()
        val isSynced = scan.data.status == FileStatus.Synced
        // Renaming is allowed when the rename toggle is on or the scan is not yet Synced.
        addMessage(HistoryMessage.RenameScan(scan.name, scan.scanId, isRenameEnabled || !isSynced))
    }

    private suspend fun saveScanName(name: String, scanId: String) {
        val scan = model.getScanData(scanId) ?: return
        if (model.updateScan(scan.copy(name = name))) {
            return
        }
        emitMessage(textProvider.unknownErrorMessage)
    }

    private suspend fun confirmScanDeletion(scanId: String) {
        val scan = model.getScanData(scanId) ?: return
        val result = deleteScan(DeleteDatabaseAction.Params(scan.scanId, HistoryAction.LocalAndCloud))
        // The row is rebuilt even after a failed delete, so it shows the stored state either way.
        if (result is Result.Failure) {
            emitMessage(textProvider.deleteFailedMessage)
        }
        updateScanEntries(scan)
    }

    private suspend fun confirmLocalScanDeletion(scanId: String) {
        val scan = model.getScanData(scanId) ?: return
        val result = deleteScan(DeleteDatabaseAction.Params(scan.scanId, HistoryAction.Local))
        if (result is Result.Failure) {
            emitMessage(textProvider.deleteFailedMessage)
        }
        updateScanEntries(scan)
    }

    private suspend fun confirmCloudScanDeletion(scanId: String) {
        val scan = model.getScanData(scanId) ?: return
        val result = deleteScan(DeleteDatabaseAction.Params(scan.scanId, HistoryAction.Cloud))
        if (result is Result.Failure) {
            emitMessage(textProvider.deleteFailedMessage)
        }
        updateScanEntries(scan)
    }

    private suspend fun showRatePromptIfNeeded() {
        if (ratePredicate.shouldDisplay()) {
            eventChannel.emit(HistoryUiEvent.RatePrompt)
        }
    }

    /**
     * selectedScanId stays set while the session loads, so openScan refuses a second open until
     * loading returns. The row is marked active only for that span.
     */
    private suspend fun selectScan(scan: Scan) {
        selectedScanId = scan.data.sessionId
        val items = listState.items.values.toMutableList()
        val index = items.indexOfFirst { it.itemId == selectedScanId }
        if (index != -1) {
            items[index] = items[index].copy(isScanActive = true)
            listState.items = ItemList(items)
        }
        scanSessionDatabaseProvider.migrate(scan.data.sessionId)
        selectedScanId = null
        if (index != -1) {
            items[index] = items[index].copy(isScanActive = false)
            listState.items = ItemList(items)
        }
        eventChannel.emit(HistoryUiEvent.Selected(scan))
    }

    private suspend fun emitMessage(text: String) {
        eventChannel.emit(HistoryUiEvent.Message(text))
    }

    private suspend fun mapScansWithUploadState(scans: Collection<Scan>): List<HistoryItem> {
        return scans.map { scan ->
            val isDownloading = downloadManager.hasTask(Id.of(scan.scanId))
            val isUploading = uploadManager.hasTask(Id.of(scan.scanId))
            scanHistoryMapper.buildItem(
                scan,
                scan.data.sessionId == selectedScanId,
                getActiveScanId(),
                isDownloading || isUploading,
            )
        }
    }

    private suspend fun loadScanList() {
        // Newest first by startTime.
        val scans = filterUnsyncedScans(scanMap.values.asSequence())
            .sortedByDescending { it.startTime }
            .toList()
        listState.items = ItemList(mapScansWithUploadState(scans))
    }

    /**
     * The list is rebuilt before and after submitting, so the row shows the new task. It is
     * rebuilt even when submitting throws. The downloader is started only if it is not already
     * running.
     */
    private suspend fun downloadScan(scan: Scan) {
        try {
            loadScanList()
            val scanId = Id.of(scan.scanId)
            val path = Paths.get(model.getScanFile(scan).absolutePath)
            val task = SyncTask.Download(scanId, path, null)
            if (!downloadManager.isRunning()) {
                downloadManager.start()
            }
            downloadManager.submit(task)
        } catch (e: Exception) {
            emitMessage(textProvider.downloadFailedMessage)
            timber.log.Timber.w(e)
        }
        loadScanList()
    }

    /**
     * The list-wide syncing flag counts download tasks for every scan in scanMap, not upload
     * tasks. Only the row with a matching scanId is replaced; if none matches, the items stay the
     * same.
     */
    private suspend fun updateScanEntries(scan: Scan, isSyncing: Boolean = false) {
        val ids = scanMap.keys.map { Id.of(it) }
        val isDownloading = ids.any { downloadManager.hasTask(it) }
        val item = scanHistoryMapper.buildItem(scan, false, getActiveScanId(), isSyncing)
        val items = listState.items.values.map { if (it.scanId == item.scanId) item else it }
        listState.isSyncing = isDownloading
        listState.isUploadEnabled = FeatureToggles.ScanUpload.isEnabled()
        listState.items = ItemList(items)
    }

    /**
     * Order matters: a signed user only gets the Signed event. After that, connectivity and a
     * running sync block the upload. With the upload toggle off, nothing happens.
     */
    private suspend fun handleConnectionChange() {
        when {
            userRepository.isSigned() -> {
                eventChannel.emit(HistoryUiEvent.Signed)
            }
            !connectionUtils.isConnectedOutsideTrustedWifi() -> {
                emitMessage(textProvider.noInternetMessage)
            }
            listState.isEnabled -> {
                emitMessage(textProvider.syncInProgressMessage)
            }
            FeatureToggles.ScanUpload.isEnabled() -> {
                scanUploadManager.upload()
            }
        }
    }

    private suspend fun onExportPermissionResult(result: PermissionResult, scanId: String) {
        // Only a permanent denial asks the user for the permission. Any other refusal ends
        // silently.
        if (result !is PermissionResult.Granted) {
            if (result is PermissionResult.Denied.Permanently) {
                addMessage(HistoryMessage.PermissionRequired)
            }
            return
        }
        val scan = model.getScanData(scanId) ?: return
        exportScanToCsv(scan)
    }

    private suspend fun exportScanToCsv(scan: Scan) {
        // The loading state and title are reset after both outcomes, returning the title to the
        // synchronizing label.
        listState.loading = true
        listState.query = textProvider.csvExportLoadingTitle
        val result = csvExport(scan)
        when (result) {
            is Result.Failure -> {
                emitMessage(textProvider.unknownErrorMessage)
            }
            is Result.Success -> {
                eventChannel.emit(HistoryUiEvent.ShareFile(result.value))
            }
        }
        listState.loading = false
        listState.query = textProvider.synchronizingLabel
    }

    override fun onCleared() {
        model.stopObserving(ScanHistoryViewModel::class.java.name)
        replicationManager.removeListener(replicationListener)
        super.onCleared()
    }
}
