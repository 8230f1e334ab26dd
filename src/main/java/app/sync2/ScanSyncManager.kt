/*
 * Picks stored scans to upload, makes their session metadata carry each scan's own scan mode, then
 * uploads their files and waits for the transfers to finish. filterScansForSync is the shared
 * selection: it skips the scan currently open in the view state and scans without local data, and
 * orders the rest newest first. invoke reports how many scans that selection holds.
 * uploadPendingScans starts the upload service if needed, updates each selected scan's session
 * metadata, submits one upload per scan that the repository can load, and polls every second until
 * the service no longer finds any submitted task.
 */
package app.sync2

import android.content.Context
import app.data.LocalRepository
import app.di.factories2.FileSyncService
import app.di.factories2.TransferRequest
import app.network2.Directory
import app.scan.delete.GetAllScans
import app.scan.model.Scan
import app.scan.state.ScanState
import app.scan.state.ViewStateHolder
import app.sync3.LocalDataChecker
import app.storage2.DaoRepositoryFactories
import eu.eldenia.core.utils.Id
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import app.result.Result
import database.ScanSessionDatabaseProvider
import app.factory.subscriptions.GetNotUploadedScans

internal class ScanSyncManager(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val scanRepository: LocalRepository,
    private val getAllScans: GetAllScans,
    private val syncValidator: LocalDataChecker,
    private val uploadManager: FileSyncService,
    private val scanSessionManager: ViewStateHolder,
    private val scanSessionDatabaseProvider: ScanSessionDatabaseProvider,
) : GetNotUploadedScans {
    private val scope =
        DaoRepositoryFactories.scanSessionRepositoryFactory(
            dispatcher = dispatcher,
        )
    /**
     * Id of the scan held by an Active or Ready state, otherwise null; a null id matches no scan,
     * so the filter then excludes nothing for being current.
     */
    private val currentScanName
        get() = when (val currentState = scanSessionManager.stateFlow.value) {
            is ScanState.Active -> currentState.scan
            is ScanState.Ready -> currentState.scan
            else -> null
        }?.scanId
    private suspend fun filterScansForSync(): List<Scan> = withContext(dispatcher) {
        getAllScans().fold(
            {
                // A failed getAllScans gives an empty list, so invoke reports 0 and
                // uploadPendingScans submits nothing.
                emptyList()
            },
            { list -> list }
        ).filter {
            // Example: scans created at t1, t2 and t3 with local data, where t2 is the active one,
            // give [t3, t1].
            currentScanName != it.scanId && syncValidator.hasLocalData(it)
        }.sortedByDescending {
            it.created
        }
    }

    suspend fun hasScansToSync() = filterScansForSync().isNotEmpty()

    /** How many scans wait for the upload: those that [uploadPendingScans] would send. */
    override suspend fun invoke(): Result<Int> = Result.success(filterScansForSync().size)

    private suspend fun removeScanSession(scan: Scan) {
        withContext(dispatcher) {
            runCatching {
                val mode = scan.scanMode
                val version = scan.data.fileId
                // Checked before open so that the finally block closes only a database that this
                // call opened itself and leaves one that was already open as it was.
                val isOpened = scanSessionDatabaseProvider.contains(version)
                // If open returns null, the call leaves before the try block, so there is nothing
                // to close.
                val migration =
                    scanSessionDatabaseProvider.open(version)
                    ?: return@withContext
                try {
                    val scanSessionRepository = scope.invoke(
                        migration
                    )
                    val metadata =
                        (scanSessionRepository.prefetch() as? Result.Success)?.value
                        ?: return@withContext
                    // Metadata is rewritten only when its mode differs from the scan's mode, so
                    // matching sessions are not written.
                    if (metadata.scanMode != mode) {
                        scanSessionRepository.fetchPage(
                            metadata.copy(scanMode = mode)
                        )
                    }
                } finally {
                    if (!isOpened) {
                        scanSessionDatabaseProvider.close(version)
                    }
                }
            }.onFailure {
                // Failures are logged and not rethrown, so a single scan's session error does not
                // stop the loop in uploadPendingScans.
                Logger.error(it)
            }
        }
    }

    suspend fun uploadPendingScans() {
        if (!uploadManager.isRunning()) {
            uploadManager.start()
        }
        val scans = filterScansForSync()
        scans.forEach {
            removeScanSession(it)
        }
        val localScans =
            scans.mapNotNull {
                // Scans the repository cannot load become null and are dropped here.
                scanRepository.loadById(
                    it.scanId
                ).orNull()
            }
        val uploads =
            localScans.mapNotNull {
                runCatching {
                    val file =
                        Directory(
                            context
                        ).baseDir().resolve(
                            it.data.fileId
                        )
                    val upload = TransferRequest.Upload(
                        Id.newRandom(
                            it.scanId,
                        ),
                        file.toPath()
                    )
                    // If resolving the file or submitting throws, the error is logged and this
                    // scan is left out of the polling below.
                    uploadManager.submit(upload)
                    upload
                }.onFailure {
                    Logger.d("doUpload: $it")
                }.getOrNull()
            }
        // Poll until none of the submitted uploads is still pending
        while (true) {
            // With no submitted uploads this check passes on the first pass, so the method returns
            // without waiting.
            if (uploads.none {
                    uploadManager.findTask(taskId = it.id.value)
                }) {
                return
            }
            delay(1000)
        }
    }
}
