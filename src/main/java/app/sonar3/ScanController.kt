package app.sonar3

import app.device5.Fish2
import app.device5.GadgetProcessState
import app.display2.ScanMode
import app.files.FileInfo
import app.geo2.GeoLocation
import app.files.FileStatus2
import app.network5.ObserveSonarEvents
import app.result.Result
import app.scan.model.Scan
import app.scan.state.ScanSessionManager
import app.sync.RemoteDataSource
import compression.GpsSource
import database.ScanSessionDatabaseProvider
import eu.eldenia.app.storage.data.database.ScanSessionDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import logging.Logger
import sonar.data.Metadata
import sonar.data.SonarEntry
import sonar.data.SonarEvent
import app.sonar.SonarDataSender

/**
 * The scan recorder. Each event of the connected sonar (through ObserveSonarEvents) becomes a
 * command, and the command queue runs them one at a time, in order. A sonar's connection opens a
 * new scan session (its database, and the session state Ready), each reading goes into that
 * database through scanRepository, and the end of the connection (FinishWriting) ends the session.
 */
class ScanController(
    private val observeSonarEvents: ObserveSonarEvents,
    private val sessionDatabases: ScanSessionDatabaseProvider,
    private val scanSessionManager: ScanSessionManager,
    private val createRepository: (ScanSessionDatabase) -> RemoteDataSource,
    private val compressionHandler: GpsSource,
    private val dispatcher: CoroutineDispatcher,
    private val appVersion: String,
    private val clock: () -> Long = System::currentTimeMillis,
    /** Hands each reading on to the live sonar picture's history. */
    private val sonarDataSender: SonarDataSender = SonarDataSender(),
) {
    val commandQueue = CommandQueue()

    /** Where the readings go: the open session's repository; nowhere while no session is open. */
    var scanRepository: FeatureSyncActions = NoOpRepository.INSTANCE
        private set

    private var connection = ConnectionMetadata()
    private var process = GadgetProcessState.UNKNOWN
    private var scan: Scan? = null

    /** Starts recording: the sonar's events become commands, and the queue runs them. */
    fun start(scope: CoroutineScope) {
        scope.launch { commandQueue.run() }
        scope.launch {
            val events = observeSonarEvents().mapNotNull { (it as? Result.Success)?.value }
            ConvertCommandFlow(this@ScanController, events).collect(CommandSinkCollector(this@ScanController))
        }
    }

    fun buildCommand(event: SonarEvent): suspend () -> Unit {
        val command = ExecuteCommandSuspend(event, this)
        return { command() }
    }

    /** A sonar has connected: a new session records it. */
    suspend fun handleConnection(data: SonarEvent.ConnectionData) {
        connection = ConnectionMetadata(
            deeperMcu = data.mcuId,
            deeperMac = data.mac,
            deeperHw = data.hwVersion,
            deeperFw = data.fwVersion,
            sonarModel = data.model,
        )
        process = data.process
        createScanFunction(true)
    }

    suspend fun handleRawData(data: SonarEvent.RawData) {
        val entry = SonarEntry(
            time = clock(),
            // what the sonar sends: its compressed column when it compresses, else the detailed one
            data = data.compressedData ?: data.detailedData,
            algorithm = data.algorithm,
            colorMatrix = data.colorMatrix,
            gain = data.gain,
            depth = data.depth,
            temperature = data.temperature,
            fishes = data.fishList.filterIsInstance<Fish2>(),
            weedHeight = data.weedHeight,
        )
        scanRepository.onPairEvent(entry, data.frequency)
        sonarDataSender.send(entry, data.detailedData, connection.sonarModel)
    }

    suspend fun handleGpsData(data: SonarEvent.SonarGpsData) {
        scanRepository.onStatusEvent(LocationType.Sonar(GeoLocation(data.latitude, data.longitude, timestamp = clock())))
    }

    suspend fun handleProcessState(state: GadgetProcessState) {
        process = state
        scanRepository.onCommandEvent(state)
    }

    /**
     * true: a connected sonar's session opens, unless one is open already; false: the open session
     * ends, and readings go nowhere until the next connection.
     */
    suspend fun createScanFunction(record: Boolean) {
        if (!record) {
            scan?.let { Logger.info("Scan session ${it.data.fileId} ended") }
            scan = null
            scanRepository = NoOpRepository.INSTANCE
            sonarDataSender.stop()
            return
        }
                if (scan != null || connection.isUnset) return
        val now = clock()
        val fileId = "scan_$now"
        val database = sessionDatabases.open(fileId) ?: return Logger.warn("No session database $fileId")
        val scanMode = scanSessionManager.scanMode ?: ScanMode.Standard
        val newScan = Scan(
            scanId = fileId,
            duration = 0L,
            created = now,
            updated = now,
            endTime = 0L,
            scanMode = scanMode,
            mac = connection.deeperMac,
            text = "",
            location = null,
            data = FileInfo(fileId, 0L, FileStatus2.Local),
        )
        val repository = CompressingSyncSource(createRepository(database), compressionHandler, dispatcher)
        repository.onFirstEvent(
            Metadata(
                version = appVersion,
                createdBy = "android",
                deviceId = connection.deviceId,
                userId = connection.userId,
                scanMode = scanMode,
                deeperMcu = connection.deeperMcu,
                deeperMac = connection.deeperMac,
                deeperHw = connection.deeperHw,
                deeperFw = connection.deeperFw,
                sonarModel = connection.sonarModel,
                boatMcu = connection.boatMcu,
                boatMac = connection.boatMac,
                boatHw = connection.boatHw,
                boatFw = connection.boatFw,
            )
        )
        repository.onCommandEvent(process)
        scan = newScan
        scanRepository = repository
        scanSessionManager.start(newScan, database)
    }

    /** The recorder's commands, run one at a time in the order they came. */
    class CommandQueue {
        private val commands = Channel<suspend () -> Unit>(Channel.UNLIMITED)

        suspend fun enqueue(command: suspend () -> Unit) = commands.send(command)

        suspend fun run() {
            for (command in commands) command()
        }
    }
}
