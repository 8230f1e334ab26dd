/*
 * Bridges a link's byte streams and request messages to a native facade. start keeps the streams,
 * opens a request flow fed by sendRequest and merges it with the controller flows. Each item is
 * handled on singleThreadDispatcher: responses pass received bytes or heartbeats to the native
 * layer, and requests become facade calls. After every item except an error, containers in the
 * outgoing deque, which is also handed to the events listener, are written to the output stream.
 * Connection loss and heartbeats are reported on dataFlow; stop clears the request flow and closes
 * the facade and streams.
 */
package eu.eldenia.features.connection.data.communicator

import androidx.annotation.Keep
import app.boat.BoatPairStage
import com.lanreren.deeper.communication.WelmeNoJniFacade
import com.lanreren.deeper.communication.ByteContainer
import com.lanreren.deeper.sdk.core.DeeperController
import app.mission.events.ConnectionStatus
import app.mission.events.HeartBeat
import app.firmware.SonarInfoSource
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import logging.Logger
import eu.eldenia.app.feature.developermode.logger.RawDataLogger

@Keep
class WelmeNoCommunicator internal constructor(
    private val singleThreadDispatcher: CoroutineDispatcher,
    private val jniFacade: WelmeNoJniFacade,
    firmwareProvider: SonarInfoSource,
    private val rawDataLogger: RawDataLogger,
) : Communicator {

    private val outgoing: ArrayDeque<ByteContainer> = ArrayDeque()
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null

    /**
     * With no replay and 64 buffered slots, tryEmit fails only when collectors lag 64 items
     * behind, and a status emitted with no collector is dropped.
     */
    private val deviceStateFlow: MutableSharedFlow<ConnectionStatus> = MutableSharedFlow(0, 64, BufferOverflow.SUSPEND)

    override val dataFlow: Flow<ConnectionStatus> = deviceStateFlow.asSharedFlow()

    override val deeperController: DeeperController?
        get() {
            // A zero handle means no native controller is available; every read wraps the handle
            // in a new DeeperController.
            val deeperControllerHandle = jniFacade.getDeeperControllerHandle()
            return if (deeperControllerHandle != 0L) DeeperController(deeperControllerHandle, false) else null
        }

    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        // Before start or after stop the flow is null, so the request is silently dropped.
        commandsChannel?.tryEmit(request)
    }

    override suspend fun start(controllers: List<Flow<CommunicatorExchangeData>>, inputStream: InputStream, outputStream: OutputStream) {
        this.inputStream = inputStream
        this.outputStream = outputStream
        // replay = 1 keeps the latest request for the collector that subscribes inside
        // flattenMerge, so a request sent before that subscription is still delivered. The extra
        // buffer queues requests sent while the collector has not yet taken the one before, which
        // tryEmit would otherwise drop.
        commandsChannel = MutableSharedFlow(replay = 1, extraBufferCapacity = 64)
        // A SharedFlow never completes, so the merged collect, and therefore start, returns only
        // when the calling coroutine is cancelled or a handler throws.
        flowOf(*controllers.toTypedArray(), commandsChannel!!)
                .flattenMerge()
                .collect { data ->
                    withContext(singleThreadDispatcher) {
                        when (data) {
                            is CommunicatorExchangeData.Response.HeartBeatResponse -> jniFacade.heartbeat(true, jniEventsListener)
                            is CommunicatorExchangeData.Response.SocketResponse -> {

                                logBytes(data.broadcast, data.data)

                                jniFacade.handleReceivedBytes(
                                        data.broadcast,
                                        data.data,
                                        data.data.size,
                                        jniEventsListener
                                )
                            }
                            is CommunicatorExchangeData.Response.Error -> notifyNotConnected(data.error)
                            is CommunicatorExchangeData.Request.WelmeNo.FrequencyChangeRequest -> jniFacade.setFrequency(data.frequency)
                            is CommunicatorExchangeData.Request.WelmeNo.StartScanRequest -> {
                                jniFacade.startScanning()
                            }
                            is CommunicatorExchangeData.Request.Sonar.SleepRequest -> jniFacade.changeSleepState(data.turnOn)
                            is CommunicatorExchangeData.Request.WelmeNo.SonarStatusRequest -> jniFacade.setSonarEnabled(data.`isOn`)
                            is CommunicatorExchangeData.Request.WelmeNo.VisualizationChangeRequest -> jniFacade.setVisualization(data.visualization)
                            is CommunicatorExchangeData.Request.WelmeNo.ChangeSolveLix -> jniFacade.changeSolveLix(
                                    data.isSonarEnabled,
                                    data.frequency,
                                    data.visualization,
                                    data.gpsOn,
                                    data.ledActive,
                                    data.isAutoShallowModeActive,
                                    data.isLowPowerModeActive
                            )
                            is CommunicatorExchangeData.Request.WelmeNo.SetAutoShallowMode -> jniFacade.setAutoShallowMode(data.enable)
                            is CommunicatorExchangeData.Request.Sonar.SetAGPSData -> jniFacade.setGPSHelper(data.agpsPayload, data.agpsPayload.size)
                            is CommunicatorExchangeData.Request.WelmeNo.EngageAction -> {
                                Logger.log("engage action: ${data.action} value: ${data.value}")
                                jniFacade.engageAction(data.action, data.value)
                            }
                            is CommunicatorExchangeData.Request.WelmeNo.StartCalibration -> jniFacade.engageCalibrationAction(BoatPairStage.firstStage.value)
                            is CommunicatorExchangeData.Request.WelmeNo.CancelCalibration -> jniFacade.engageCalibrationAction(BoatPairStage.secondStage.value)
                            is CommunicatorExchangeData.Request.WelmeNo.RequestStatistics -> jniFacade.requestStatistics()
                            else -> {}
                        }
                        // An error has already reported NotConnected, so nothing is flushed; a
                        // heartbeat flush also emits HeartBeat when its write succeeds.
                        if (data !is CommunicatorExchangeData.Response.Error) {
                            sendOutgoing(data is CommunicatorExchangeData.Response.HeartBeatResponse)
                        }
                    }
                }
    }

    /**
     * Broadcast data is logged as UDP and the rest as TCP, always over the whole array from offset
     * 0.
     */
    internal fun logBytes(broadcast: Boolean, bytes: ByteArray) {
        if (broadcast) {
            rawDataLogger.logUdpBytes(bytes, 0, bytes.size)
        } else {
            rawDataLogger.logTcpBytes(bytes, 0, bytes.size)
        }
    }

    internal fun notifyNotConnected(reason: String?) {
        rawDataLogger.connectionDestroyed()
        // reason can be null, for example when the failing exception carried no message.
        deviceStateFlow.tryEmit(ConnectionStatus.ConnectionAttempt.NotConnected(reason))
    }

    private var commandsChannel: MutableSharedFlow<CommunicatorExchangeData>? = null

    /**
     * Declared before the init block so the listener exists when jniFacade.init receives it, since
     * property initializers and init blocks run in source order.
     */
    private val jniEventsListener = WelmeNoJniEventsListenerImpl(deviceStateFlow, outgoing, firmwareProvider)

    init {
        jniFacade.init(jniEventsListener)
    }

    /**
     * Nulling commandsChannel first turns later sendRequest calls into no-ops; nulling the streams
     * after closing makes writeBytes skip writing.
     */
    override fun stop() {
        commandsChannel = null
        jniFacade.close()
        jniEventsListener.reset()
        inputStream?.close()
        outputStream?.close()
        inputStream = null
        outputStream = null
    }

    /**
     * With exactly one container, it is written if it holds data and then reset in place for
     * reuse. Otherwise containers are polled and written in order, skipping empty ones, until a
     * write fails. The first container, peeked before polling, is then reset and appended back.
     * For example, [A, B, C] with all writes succeeding ends as [A] with A empty, and an empty
     * deque stays empty.
     */
    internal fun sendOutgoing(isHeartBeat: Boolean) {
        val container: ByteContainer? = outgoing.peekFirst()
        if (outgoing.size == 1) {
            if (container != null) {
                val dataLength: Int = container.dataLength()
                if (dataLength > 0) {
                    writeBytes(container, dataLength, isHeartBeat)
                }
                container.reset()
            }
        } else {
            while (true) {
                val container: ByteContainer? = outgoing.pollFirst()
                if (container == null) break
                val dataLength: Int = container.dataLength()
                // A failed write ends the loop, and containers after the failed one stay queued.
                if (dataLength != 0 && !writeBytes(container, dataLength, isHeartBeat)) break
            }
            if (container != null) {
                container.reset()
                outgoing.add(container)
            }
        }
    }

    private fun writeBytes(data: ByteContainer, length: Int, isHeartBeatData: Boolean): Boolean {
        try {
            val buffer: ByteArray = data.dataBuffer()
            // Bytes are logged before the write, so they appear in the log even if the write
            // throws.
            rawDataLogger.logSentBytes(buffer, 0, length)
            // With no stream set, the write is skipped, yet true is still returned.
            outputStream?.write(buffer, 0, length)
            if (isHeartBeatData) deviceStateFlow.tryEmit(HeartBeat)
            return true
        } catch (e: Exception) {
            // Any exception from the write becomes a NotConnected status and a false result, which
            // stops the flush loop in sendOutgoing.
            this.notifyNotConnected(e.message)
            Logger.error(e)
        }
        return false
    }
}
