/*
 * Bridges a sonar connection between socket streams, the native sonar library behind jniFacade and
 * the app's status flow. start stores the streams and collects the controller flows merged with a
 * local request channel. Each event goes to the matching jniFacade call, and then whatever the
 * native side put into the outgoing queue is written to outputStream. That queue is shared with
 * SonarJniEventsListenerImpl, which hands containers to the native code and emits device events
 * into deviceStateFlow, the source of dataFlow. sendRequest only has an effect after start; stop
 * releases the native side and closes both streams.
 */
package eu.eldenia.features.connection.data.communicator

import androidx.annotation.Keep
import com.lanreren.deeper.communication.ByteContainer
import com.lanreren.deeper.communication.SonarJniFacade
import com.lanreren.deeper.sdk.core.DeeperController
import app.mission.events.ConnectionStatus
import app.firmware.SonarInfoSource
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import logging.Logger
import eu.eldenia.app.feature.developermode.logger.RawDataLogger

@Keep
internal class SonarCommunicator(
    private val singleThreadDispatcher: CoroutineDispatcher,
    private val jniFacade: SonarJniFacade,
    firmwareProvider: SonarInfoSource,
    private val rawDataLogger: RawDataLogger
) : Communicator {

    /**
     * Null until start and again after stop; sendRequest drops requests while it is null.
     */
    private var commandsChannel: MutableSharedFlow<CommunicatorExchangeData>? = null
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null
    /**
     * The native code fills these containers through jniEventsListener.getOutputContainer, and
     * sendOutgoing drains them after each handled event.
     */
    private val outgoing = ArrayDeque<ByteContainer>()

    /**
     * With replay 0, statuses emitted while nothing collects dataFlow are lost. With a collector,
     * tryEmit never suspends, so it fails and drops the status once 64 are waiting.
     */
    private val deviceStateFlow = MutableSharedFlow<ConnectionStatus>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    override val dataFlow: Flow<ConnectionStatus> = deviceStateFlow.asSharedFlow()

    private val jniEventsListener = SonarJniEventsListenerImpl(
        emitter = deviceStateFlow,
        outgoing = outgoing,
        firmwareProvider = firmwareProvider
    )

    init {
        // Registered in the constructor, before this class makes any other jniFacade call.
        jniFacade.init(jniEventsListener)
    }

    /**
     * The broadcast flag of a socket response selects the UDP log; otherwise the bytes go to the
     * TCP log.
     */
    private fun logBytes(isUdp: Boolean, bytes: ByteArray) {
        if (isUdp) {
            rawDataLogger.logUdpBytes(bytes, 0, bytes.size)
        } else {
            rawDataLogger.logTcpBytes(bytes, 0, bytes.size)
        }
    }

    private fun notifyNotConnected(errorMessage: String?) {
        rawDataLogger.connectionDestroyed()
        deviceStateFlow.tryEmit(ConnectionStatus.Connection.NotConnected(errorMessage))
    }

    /**
     * With one container, its bytes are written and it is reset in place, so it stays queued for
     * reuse. With more, containers are polled and written in order: for example, [A(10), B(5)]
     * writes 10 bytes, then 5, the next poll returns null, and A is reset and added back, leaving
     * [A]. An empty queue takes the second branch and writes nothing.
     */
    private fun sendOutgoing(isHeartbeatData: Boolean) {
        val leftOverFirst = outgoing.peekFirst()
        if (outgoing.size == 1) {
            leftOverFirst?.run {
                val len = dataLength()
                if (len > 0) {
                    writeBytes(this, len, isHeartbeatData)
                }
                reset()
            }
        } else {
            // stops when the queue is empty or a write fails
            do {
                val dataToWrite = outgoing.pollFirst()
                val len = dataToWrite?.dataLength()
            } while ((len == null || len == 0 || writeBytes(dataToWrite, len, isHeartbeatData)) && dataToWrite != null)
            if (leftOverFirst != null) {
                // put back the emptied first container for reuse
                leftOverFirst.reset()
                outgoing.add(leftOverFirst)
            }
        }
    }

    /**
     * The bytes are logged before the write is attempted; if the stream throws, NotConnected is
     * reported and false ends the drain loop in sendOutgoing.
     */
    private fun writeBytes(
        data: ByteContainer,
        length: Int,
        isHeartBeatData: Boolean
    ): Boolean = try {
        val bytes = data.dataBuffer()
        rawDataLogger.logSentBytes(bytes, 0, length)
        outputStream?.write(bytes, 0, length)
        if (isHeartBeatData) {
            // Reached only when the write did not throw.
            deviceStateFlow.tryEmit(ConnectionStatus.Connection.DeviceData.HeartBeat)
        }
        true
    } catch (t: Exception) {
        notifyNotConnected(t.message)
        Logger.error(t)
        false
    }

    override val deeperController: DeeperController?
        get() {
            // A zero handle means the native side has no controller, so null is returned;
            // otherwise a new wrapper is built on every read.
            val controllerHandle = jniFacade.getDeeperControllerHandle()
            return if (controllerHandle != 0L) DeeperController(controllerHandle, false) else null
        }

    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        commandsChannel?.tryEmit(request)
    }

    override suspend fun start(
        controllers: List<Flow<CommunicatorExchangeData>>,
        inputStream: InputStream,
        outputStream: OutputStream
    ) {
        this.inputStream = inputStream
        this.outputStream = outputStream
        // replay = 1 keeps the latest request for the merge subscriber, so a request sent just
        // before collection begins is not lost. The extra buffer queues requests sent while the
        // subscriber has not yet taken the one before, which tryEmit would otherwise drop.
        commandsChannel = MutableSharedFlow(replay = 1, extraBufferCapacity = 64)
        // A shared flow never completes, so this collect keeps start suspended until its coroutine
        // is cancelled. buffer() lets the controller flows keep emitting while an earlier event is
        // still being handled.
        merge(*controllers.toTypedArray(), commandsChannel!!)
            .buffer()
            .collect { event ->
                withContext(singleThreadDispatcher) {
                    when (event) {
                        is CommunicatorExchangeData.Response.HeartBeatResponse -> {
                            jniFacade.heartbeat(true)
                        }

                        is CommunicatorExchangeData.Response.SocketResponse -> {
                            logBytes(event.broadcast, event.data)
                            jniFacade.handleReceivedBytes(
                                event.broadcast,
                                event.data,
                                event.data.size,
                                jniEventsListener
                            )
                        }

                        is CommunicatorExchangeData.Response.Error -> {
                            notifyNotConnected(event.error)
                        }

                        is CommunicatorExchangeData.Request.Sonar.FrequencyChangeRequest -> {
                            jniFacade.setFrequency(event.frequency)
                        }

                        is CommunicatorExchangeData.Request.Sonar.StartScanRequest -> {
                            jniFacade.startScanning()
                        }

                        is CommunicatorExchangeData.Request.Sonar.SleepRequest -> {
                            jniFacade.changeSleepState(event.turnOn)
                        }

                        is CommunicatorExchangeData.Request.Sonar.VisualizationChangeRequest -> {
                            jniFacade.setVisualization(event.visualization)
                        }

                        is CommunicatorExchangeData.Request.Sonar.NightFishingChangeRequest -> {
                            jniFacade.setNightFishingState(event.enable)
                        }

                        is CommunicatorExchangeData.Request.Sonar.ChangeSolveLix -> {
                            jniFacade.changeSolveLix(
                                event.frequency,
                                event.visualization,
                                event.gpsOn,
                                event.ledActive,
                                event.isAutoShallowModeActive,
                                event.isLowPowerModeActive,
                            )
                        }

                        is CommunicatorExchangeData.Request.Sonar.SetAutoShallowMode -> {
                            jniFacade.setAutoShallowMode(event.enable)
                        }

                        is CommunicatorExchangeData.Request.Sonar.SetLowPowerMode -> {
                            jniFacade.setLowPowerMode(event.enable)
                        }

                        is CommunicatorExchangeData.Request.Sonar.SetAGPSData -> {
                            jniFacade.setGPSHelper(event.agpsPayload, event.agpsPayload.size)
                        }

                        else -> {
                            Logger.debug("Unknown request type: $event")
                        }
                    }
                    // An Error has already reported NotConnected, so there is no flush. A
                    // HeartBeatResponse flushes with the flag set, so a write that does not throw
                    // also emits HeartBeat.
                    if (event !is CommunicatorExchangeData.Response.Error) {
                        sendOutgoing(event is CommunicatorExchangeData.Response.HeartBeatResponse)
                    }
                }
            }
    }

    /**
     * After this, sendRequest calls do nothing.
     */
    override fun stop() {
        commandsChannel = null
        jniFacade.close()
        inputStream?.close()
        outputStream?.close()
        inputStream = null
        outputStream = null
    }
}
