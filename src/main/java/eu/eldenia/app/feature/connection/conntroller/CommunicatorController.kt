/*
 * Connects a pair of byte streams to the native device protocol behind DeeperJniFacade. Response
 * flows from the caller and an internal command channel are merged, and each item is handed to the
 * facade on the single-thread dispatcher. After every non-error item, the bytes the facade placed
 * in output containers are flushed to the output stream. The facade calls back into this class as
 * a JniEventsListener, and each callback becomes a DeeperState offered to a buffered channel that
 * is exposed as deeperDataFlow. The setter methods only queue requests, so they do something only
 * between startCommunicator and stopCommunicator.
 */
package eu.eldenia.app.feature.connection.conntroller

import device.DeeperModel
import com.lanreren.deeper.communication.ByteContainer
import com.lanreren.deeper.communication.DeeperJniFacade
import com.lanreren.deeper.communication.JniEventsListener
import diagnostics.logging.ErrorLogger
import eu.eldenia.app.feature.connection.DeeperInfo
import eu.eldenia.app.feature.connection.DeeperState
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareProvider
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import eu.eldenia.app.modules.device.model.DeeperGpsStatus
import eu.eldenia.app.modules.device.model.DeeperProcess
import eu.eldenia.app.modules.device.model.Frequency
import eu.eldenia.app.modules.device.model.Visualization
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Plays two roles at once: it is the Communicator that callers drive, and it is the listener
 * passed to heartbeat, handleReceivedBytes, startScanning and changeSleepState. Callbacks made
 * during those calls land in the report methods below.
 */
@Suppress("TooManyFunctions")
class CommunicatorController(
        private val ioDispatcher: CoroutineDispatcher,
        private val singleThreadDispatcher: CoroutineDispatcher,
        private val deeperJniFacade: DeeperJniFacade,
        private val firmwareProvider: FirmwareProvider,
        private val rawDataLogger: RawDataLogger
) : JniEventsListener, Communicator {
    /**
     * Stays null until the coroutine launched by startCommunicator runs, so a setter called right
     * after startCommunicator returns can still find it null, and that request is silently
     * skipped. stopCommunicator sets it back to null.
     */
    private var commandsChannel: Channel<CommunicationExchangeData.Request>? = null
    /**
     * Both streams are set inside the launched coroutine and cleared by stopCommunicator;
     * writeBytes uses a safe call, so once they are cleared nothing is written.
     */
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null

    /**
     * Holds the buffers the facade fills through getOutputContainer. The head container is reused
     * across flushes; any extra containers are removed once they have been sent.
     */
    private val outgoing: ArrayDeque<ByteContainer> = ArrayDeque()

    /**
     * offer never suspends; when the buffered capacity is full and no collector keeps up, offer
     * returns false and that state is not delivered.
     */
    private val deeperStateChannel: Channel<DeeperState> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each element to only one collector, so several collectors would split
     * the states between them.
     */
    override val deeperDataFlow: Flow<DeeperState> = deeperStateChannel.receiveAsFlow()

    /**
     * The returned Job comes from GlobalScope, so the collection is not tied to any caller's
     * lifecycle and runs until the Job is cancelled or the merged flow ends.
     */
    override fun startCommunicator(
            controllers: List<Flow<CommunicationExchangeData.Response>>,
            inputStream: InputStream,
            outputStream: OutputStream
    ): Job = GlobalScope.launch(ioDispatcher) {
        // These assignments happen asynchronously on ioDispatcher, not before startCommunicator
        // returns.
        this@CommunicatorController.inputStream = inputStream
        this@CommunicatorController.outputStream = outputStream

        // This channel is unbounded, so offer() queues a request even while the merged flow is
        // busy, and requests are handled in the order they were offered.
        commandsChannel = Channel(Channel.UNLIMITED)
        // The non-null assertion relies on the assignment just above in the same coroutine.
        val fromCommands = commandsChannel!!.receiveAsFlow()
        // merge collects all sources concurrently, so order is kept only within each source, not
        // across sources. buffer lets the sources keep producing while the collect body waits on
        // the single-thread dispatcher.
        merge(*controllers.toTypedArray(), fromCommands)
                .buffer()
                .collect {
                    // All native calls are serialized on the single thread dispatcher
                    withContext(singleThreadDispatcher) {
                        // Responses drive the native handling of traffic from the device, while
                        // Requests change device settings through the facade.
                        when (it) {
                            is CommunicationExchangeData.Response.HeartBeatResponse -> {
                                // Passes this controller as listener so that replies produced by
                                // the heartbeat can reach getOutputContainer and the report
                                // methods.
                                deeperJniFacade.heartbeat(true, this@CommunicatorController)
                            }
                            is CommunicationExchangeData.Response.SocketResponse -> {
                                // The broadcast flag selects the UDP or TCP log in logBytes, and
                                // the bytes are logged before the facade processes them.
                                logBytes(it.broadcast, it.data)
                                deeperJniFacade.handleReceivedBytes(
                                        it.broadcast, it.data, it.data.size, this@CommunicatorController)
                            }
                            is CommunicationExchangeData.Response.Error -> notifyNotConnected(it.error)
                            is CommunicationExchangeData.Request.FrequencyChangeRequest -> {
                                // Kotlin model values are converted with toNative before crossing
                                // into the facade; the same applies to visualization below.
                                deeperJniFacade.setFrequency(it.frequency.toNative())
                            }
                            is CommunicationExchangeData.Request.StartScanRequest -> {
                                deeperJniFacade.startScanning(this@CommunicatorController)
                            }
                            is CommunicationExchangeData.Request.SleepRequest -> {
                                deeperJniFacade.changeSleepState(it.turnOn, this@CommunicatorController)
                            }
                            is CommunicationExchangeData.Request.VisualizationChangeRequest -> {
                                deeperJniFacade.setVisualization(it.visualization.toNative())
                            }
                            is CommunicationExchangeData.Request.NightFishingChangeRequest -> {
                                deeperJniFacade.setNightFishingState(it.enable)
                            }
                            is CommunicationExchangeData.Request.ChangeSolveLix -> {
                                deeperJniFacade.changeSolveLix(
                                        it.frequency.toNative(),
                                        it.visualization.toNative(),
                                        it.gpsOn,
                                        it.ledActive,
                                        it.isAutoShallowModeActive,
                                        it.isLowPowerModeActive)
                            }
                            is CommunicationExchangeData.Request.SetAutoShallowMode -> {
                                deeperJniFacade.setAutoShallowMode(it.enable)
                            }
                            is CommunicationExchangeData.Request.SetLowPowerMode -> {
                                deeperJniFacade.setLowPowerMode(it.enable)
                            }
                            is CommunicationExchangeData.Request.SetAGPSData -> {
                                // The payload length is passed alongside the array as the facade
                                // expects.
                                deeperJniFacade.setGPSHelper(it.agpsPayload, it.agpsPayload.size)
                            }
                        }
                        // An Error only reports NotConnected and flushes nothing; every other item
                        // is followed by a flush of whatever the facade queued.
                        if (it !is CommunicationExchangeData.Response.Error) {
                            // Only a HeartBeatResponse makes a successful write also emit a
                            // HeartBeat state. For example, a SocketResponse that leads to 40
                            // bytes being sent produces no HeartBeat state.
                            val enque = it is CommunicationExchangeData.Response.HeartBeatResponse
                            sendOutgoing(enque)
                        }
                    }
                }
    }

    override fun startToScan() {
        // On an UNLIMITED channel offer succeeds unless the channel is closed; the safe call drops
        // the request when no communicator is running.
        commandsChannel?.offer(CommunicationExchangeData.Request.StartScanRequest)
    }

    override fun setFrequency(frequency: Frequency) {
        commandsChannel?.offer(CommunicationExchangeData.Request.FrequencyChangeRequest(frequency))
    }

    override fun setVisualization(visualization: Visualization) {
        commandsChannel?.offer(CommunicationExchangeData.Request.VisualizationChangeRequest(visualization))
    }

    override fun enableNightFishing(enable: Boolean) {
        commandsChannel?.offer(CommunicationExchangeData.Request.NightFishingChangeRequest(enable))
    }

    override fun sleep(turnOn: Boolean) {
        commandsChannel?.offer(CommunicationExchangeData.Request.SleepRequest(turnOn))
    }

    /**
     * All six settings travel in one request, so they reach the facade in a single changeSolveLix
     * call rather than as separate setter calls.
     */
    override fun changeSolveLix(
            frequency: Frequency,
            visualization: Visualization,
            gpsOn: Boolean,
            ledActive: Boolean,
            isAutoShallowModeActive: Boolean,
            isLowPowerModeActive: Boolean
    ) {
        commandsChannel?.offer(
                CommunicationExchangeData
                        .Request
                        .ChangeSolveLix(
                                frequency,
                                visualization,
                                gpsOn,
                                ledActive,
                                isAutoShallowModeActive,
                                isLowPowerModeActive)
        )
    }

    override fun setAutoShallowMode(enable: Boolean) {
        commandsChannel?.offer(CommunicationExchangeData.Request.SetAutoShallowMode(enable))
    }

    override fun setLowPowerEnabled(enable: Boolean) {
        commandsChannel?.offer(CommunicationExchangeData.Request.SetLowPowerMode(enable))
    }

    @Throws(IOException::class)
    override fun stopCommunicator() {
        // The facade is closed first, then the command channel is cancelled and cleared so that
        // later setters are skipped, and finally the streams are closed. A close failure surfaces
        // as IOException to the caller.
        deeperJniFacade.close()
        commandsChannel?.cancel()
        commandsChannel = null
        inputStream?.close()
        outputStream?.close()
        inputStream = null
        outputStream = null
    }

    override fun setAGPSData(data: ByteArray) {
        commandsChannel?.offer(CommunicationExchangeData.Request.SetAGPSData(data))
    }

    /**
     * The facade calls this to get a buffer with room for size bytes. Suppose the last container
     * has 50 bytes free: a request for 30 reuses it, a request for 80 appends a new container of
     * 300 (the minimum), and a request for 500 appends one of exactly 500.
     */
    override fun getOutputContainer(size: Int): ByteContainer {
        var container = outgoing.peekLast()
        if (container == null || size > container.availableBufferLength()) {
            container = ByteContainerImpl(size.coerceAtLeast(PREFERRED_CONTAINER_SIZE))
            outgoing.addLast(container)
        }
        return container
    }

    override fun reportDeeperIsAlreadyConnected() {
        deeperStateChannel.offer(DeeperState.AlreadyConnected)
    }

    override fun establishedConnectionWithDeeper(
            deeperModelId: Int,
            batteryLevel: Int,
            temperature: Float,
            fwVersion: ByteArray,
            hwVersion: ByteArray,
            mcuId: ByteArray,
            macAddress: ByteArray,
            processId: Int,
            supportIceFishingFrequencyChange: Boolean,
            isInShallowMode: Boolean,
            frequencyId: Int,
            gpsStatusId: Int
    ) {
        // The version and id byte arrays are decoded as UTF-8 text; no trimming is done.
        val fwVersionV = fwVersion.toString(Charsets.UTF_8)
        val hwVersionV = hwVersion.toString(Charsets.UTF_8)
        val mcuIdV = mcuId.toString(Charsets.UTF_8)
        // Inserts ':' after every pair of characters except the last one
        val macAddressV = macAddress.toString(Charsets.UTF_8).replace("..(?!$)".toRegex(), "$0:")
        // The numeric ids from the facade are mapped to model enums through their fromInt
        // functions before being placed in DeeperInfo.
        val deeperModel = DeeperModel.fromInt(deeperModelId)
        val deeperProcess = DeeperProcess.fromInt(processId)
        val deeperFrequency = Frequency.fromInt(frequencyId)
        val gpsStatus = DeeperGpsStatus.fromInt(gpsStatusId)
        val deeperInfo = DeeperInfo(
                deeperModel,
                batteryLevel,
                temperature,
                fwVersionV,
                hwVersionV,
                mcuIdV,
                macAddressV,
                deeperProcess,
                supportIceFishingFrequencyChange,
                isInShallowMode,
                deeperFrequency,
                gpsStatus
        )
        // The raw data logger is notified before the state is emitted, so logged traffic and the
        // ConnectionEstablished event share one connection boundary.
        rawDataLogger.connectionEstablished()
        ErrorLogger.log(
                "establishedConnectionWithDeeper() called with: " +
                        "deeperModel = [${deeperModel}], " +
                        "batteryLevel = [${batteryLevel}], " +
                        "temperature = [${temperature}], " +
                        "fwVersion = [${fwVersionV}], " +
                        "hwVersion = [${hwVersionV}], " +
                        "mcuId = [${mcuIdV}], " +
                        "macAddress = [${macAddressV}], " +
                        "deeperProcess = [${deeperProcess}], " +
                        "supportIceFishingFrequencyChange = [${supportIceFishingFrequencyChange}], " +
                        "isInShallowMode = [${isInShallowMode}], " +
                        "deeperFrequency = [${deeperFrequency}], " +
                        "gpsStatus = [${gpsStatus}]"
        )
        deeperStateChannel.offer(DeeperState.ConnectionEstablished(deeperInfo))
    }

    /**
     * This and the following report methods only convert ids to enums where needed and wrap the
     * values in ConnectionStable states; they do not touch the streams or the command channel.
     */
    override fun reportDeeperBatteryState(batteryLevel: Int, charging: Boolean) {
        deeperStateChannel.offer(DeeperState.ConnectionStable.BatteryStateChanged(batteryLevel, charging))
    }

    override fun reportDeeperProcess(processId: Int) {
        val process = DeeperProcess.fromInt(processId)
        ErrorLogger.log("reportDeeperProcess() called with: process = [$process]")
        deeperStateChannel.offer(DeeperState.ConnectionStable.ProcessChanged(process))
    }

    override fun reportDeeperShallowMode(shallowMode: Boolean, frequencyId: Int) {
        deeperStateChannel.offer(DeeperState.ConnectionStable.ShallowMode(shallowMode, Frequency.fromInt(frequencyId)))
    }

    override fun reportTooShallowToDeep(tooShallow: Boolean) {
        deeperStateChannel.offer(DeeperState.ConnectionStable.ToShallowTooDeep(tooShallow))
    }

    override fun reportGpsStatus(gpsStatusId: Int) {
        deeperStateChannel.offer(DeeperState.ConnectionStable.DeeperGpsStatus(DeeperGpsStatus.fromInt(gpsStatusId)))
    }

    override fun reportLocation(latitude: Double, longitude: Double) {
        deeperStateChannel.offer(DeeperState.ConnectionStable.DeeperGpsData(latitude, longitude))
    }

    override fun reportHdop(hdop: Int) {
        deeperStateChannel.offer(DeeperState.ConnectionStable.DeeperHdopData(hdop))
    }

    override fun reportReceivedData(
            miniX: Float,
            miniY: Float,
            bitmap: FloatArray,
            echoChart: ByteArray,
            ducerInfo: ByteArray,
            ducerCount: Long,
            ducerNumber: Byte,
            maxValue: Float,
            lake: ByteArray,
            logHolderDepth: Int,
            logHolderTemperature: Float,
    ) {
        deeperStateChannel.offer(DeeperState.ConnectionStable.RawData(
                miniX,
                miniY,
                bitmap,
                echoChart,
                ducerInfo,
                ducerCount,
                ducerNumber,
                maxValue,
                lake,
                logHolderDepth,
                logHolderTemperature
        ))
    }

    /**
     * These three callbacks look up the firmware provider on every call, keyed by the model
     * resolved from modelId.
     */
    override fun provideFirmwareUpdateMessage(modelId: Int): String =
            firmwareProvider.getInfo(DeeperModel.fromInt(modelId)).updateMessage

    override fun updateFileVersion(modelId: Int): Int =
            firmwareProvider.getInfo(DeeperModel.fromInt(modelId)).versionNumber

    override fun updateFileBinary(modelId: Int): ByteArray =
            firmwareProvider.getFileBytes(DeeperModel.fromInt(modelId))

    override fun reportFwUpdateStarted(updateMessage: String) {
        deeperStateChannel.offer(DeeperState.ConnectionStable.FirmwareUpdate.Start(updateMessage))
    }

    override fun reportFwUpdateFinished() {
        deeperStateChannel.offer(DeeperState.ConnectionStable.FirmwareUpdate.Finish)
    }

    override fun reportFwUpdateProgress(progress: Int) {
        deeperStateChannel.offer(DeeperState.ConnectionStable.FirmwareUpdate.Progress(progress))
    }

    override fun reportFwUpdateFailed() {
        deeperStateChannel.offer(DeeperState.ConnectionStable.FirmwareUpdate.Failed)
    }

    /**
     * Writes the first length bytes of the container's buffer. Any exception, not just
     * IOException, is reported as NotConnected and yields false. If outputStream is null, the
     * write is skipped but true is still returned, and a HeartBeat may still be emitted.
     */
    private fun writeBytes(container: ByteContainer, length: Int, heartBeat: Boolean): Boolean {
        try {
            val bytes = container.dataBuffer()
            rawDataLogger.logSentBytes(bytes, 0, length)
            outputStream?.write(bytes, 0, length)
            // HeartBeat is offered only after the write returned without throwing.
            if (heartBeat){
                deeperStateChannel.offer(DeeperState.ConnectionStable.HeartBeat)
            }
        } catch (oe: Exception) {
            notifyNotConnected(oe.message)
            ErrorLogger.log(oe)
            return false
        }

        return true
    }

    /**
     * With one container, its bytes are written if there are any, and it is reset in place. With
     * several, containers are taken from the head and written until the deque is empty or a write
     * fails; the original head is then reset and appended. For example, [A with 120 bytes, B with
     * 300] writes A, then B, and leaves [A] empty. An empty deque takes the else branch, polls
     * null and does nothing.
     */
    private fun sendOutgoing(heartBeat: Boolean) {
        val container = outgoing.peekFirst()
        if (outgoing.size == 1) {
            container?.let {
                val length = it.dataLength()
                if (length > 0) {
                    writeBytes(it, length, heartBeat)
                }
                it.reset()
            }
        } else {
            var polled: ByteContainer?
            do {
                polled = outgoing.pollFirst()
                val length = polled?.dataLength()
                // Empty containers are removed without writing. The non-null assertion holds
                // because length is non-null only when polled is non-null.
                if (length != null && length != 0
                        && !writeBytes(polled!!, length, heartBeat)) {
                    break
                }

            } while (polled != null)

            // The first container is kept for reuse
            container?.let {
                it.reset()
                outgoing.add(it)
            }
        }
    }

    /**
     * The message may be null, for instance when an exception carries no message.
     */
    private fun notifyNotConnected(message: String?) {
        rawDataLogger.connectionDestroyed()
        deeperStateChannel.offer(DeeperState.NotConnected(message))
    }

    /**
     * The udp flag is the response's broadcast flag; the whole array is logged.
     */
    private fun logBytes(udp: Boolean, bytes: ByteArray) {
        if (udp) {
            rawDataLogger.logUdpBytes(bytes, 0, bytes.size)
        } else {
            rawDataLogger.logTcpBytes(bytes, 0, bytes.size)
        }
    }

    companion object {
        /**
         * This is the minimum capacity of a newly appended output container; a larger request gets
         * a container of exactly the requested size.
         */
        private const val PREFERRED_CONTAINER_SIZE = 300
    }
}
