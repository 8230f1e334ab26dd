/*
 * Exports one scan's session data to a CSV file and returns a Uri for it, reusing any file that
 * already has the same name instead of rewriting it. Invoke names the file from the scan's
 * creation time, opens the session database, reads its metadata to learn the sonar model, syncs
 * the rows and writes them through the file exporter. The session database is closed on every
 * outcome, and a failed write deletes the partial file before the error reaches invoke.
 */
package eu.eldenia.app.feature.csv

import app.device.isTemperatureDevice
import app.export.FileExporter
import app.network2.Directory
import android.net.Uri
import app.scan.model.Scan
import app.storage2.DaoRepositoryFactories
import database.ScanSessionDatabaseProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import app.result.Result
import app.result.failure
import app.result.success
import sonar.data.ScanCsvEntry
import java.text.SimpleDateFormat
import java.util.Locale

internal class CSVExportInteractorImpl(
    private val dispatcher: CoroutineDispatcher,
    val fileManager: FileExporter,
    val scanSessionDatabaseProvider: ScanSessionDatabaseProvider,
    val directory: Directory
) : CSVExportInteractor {

    /**
     * Built once per instance on the given dispatcher; each invoke applies it to the database it
     * has just opened.
     */
    val createScanSessionRepository = DaoRepositoryFactories.scanSessionRepositoryFactory(dispatcher)

    override suspend operator fun invoke(params: Scan): Result<Uri> = withContext(dispatcher) {
        val sessionId = params.data.fileId
        try {
            val fileName = getFileName(params)
            val targetPath = directory.getFile().path
            // The name has one-second resolution, so two scans created in the same second get back
            // the same existing file.
            if (fileManager.exists(fileName, targetPath)) {
                fileManager.createUri(fileName, targetPath)?.let {
                    success(it)
                } ?: failure(CSVException.UnknownException)
            } else {
                val database = scanSessionDatabaseProvider.open(sessionId)
                    ?: return@withContext failure(CSVException.DatabaseOpenFailedException)
                val repository = createScanSessionRepository(database)
                // A failed prefetch becomes null here, so it is reported as
                // SonarModelUnknownException rather than as a failure of its own.
                val sessionMeta = when (val result = repository.prefetch()) {
                    is Result.Success -> result.value
                    is Result.Failure -> null
                }

                val sonarModel = sessionMeta?.sonarModel
                    ?: return@withContext failure(CSVException.SonarModelUnknownException)

                val rawCsvData = when (val result = repository.sync()) {
                    is Result.Success -> result.value
                    is Result.Failure -> null
                } ?: return@withContext failure(CSVException.UnknownException)

                // Chooses both the header and the row layout, so the header and every row always
                // have the same number of columns.
                val hasTemperatureSensor = sonarModel.isTemperatureDevice()
                writeCsvData(rawCsvData, fileName, targetPath, hasTemperatureSensor)
                fileManager.createUri(fileName, targetPath)?.let {
                    success(it)
                } ?: failure(CSVException.UnknownException)
            }
        } catch (e: Exception) {
            // Errors from opening, syncing or writing all end here, are logged and become
            // UnknownException.
            Logger.instance.logError(e)
            failure(CSVException.UnknownException)
        } finally {
            // The session database is closed on every path, including early returns
            scanSessionDatabaseProvider.close(sessionId)
        }
    }

    fun writeCsvData(
        rawCsvData: List<ScanCsvEntry>,
        fileName: String,
        targetPath: String,
        hasTemperatureSensor: Boolean
    ) {
        // When no stream is returned, nothing is written and no error is raised; invoke still asks
        // for a Uri afterwards.
        fileManager.openOutputStream(fileName, targetPath)?.let { stream ->
            try {
                stream.bufferedWriter().use {
                    it.append(csvHeader(hasTemperatureSensor)).append('\n')
                    rawCsvData.forEach { data ->
                        it.append(csvEntry(data, hasTemperatureSensor)).append('\n')
                    }
                }
            } catch (e: Exception) {
                // A partly written file would pass the next export's exists check as a whole one.
                fileManager.delete(fileName, targetPath)
                throw e
            }
        }
    }

    private fun csvHeader(hasTemperatureSensor: Boolean) =
        if (hasTemperatureSensor) "latitude,longtitude,depth,temperature,time" else "latitude,longtitude,depth,time"

    private fun csvEntry(data: ScanCsvEntry, hasTemperatureSensor: Boolean) =
        if (hasTemperatureSensor) {
            "${data.latitude.getValue()},${data.longitude.getValue()},${data.depth.getValue()}," +
                "${data.temperature.getValue()},${data.time.getValue()}"
        } else {
            "${data.latitude.getValue()},${data.longitude.getValue()},${data.depth.getValue()},${data.time.getValue()}"
        }

    /**
     * A null value becomes an empty field, e.g. latitude 1.5, longitude 2.5, null depth and time
     * 12 give "1.5,2.5,,12" without temperature.
     */
    private fun Number?.getValue() = this ?: ""

    /**
     * Yields "scan_data_", then the creation time formatted with DATE_FORMAT, then ".csv"; this
     * name is also the key for the exists check.
     */
    fun getFileName(scan: Scan) = StringBuilder()
        .append("scan_data_")
        .append(SimpleDateFormat(DATE_FORMAT, Locale.US).format(scan.created))
        .append(".csv")
        .toString()
}
