/*
 * Connects the extender's native layer to stream I/O. `start` stores the streams and merges the
 * controller flows with an internal request flow. For each item it feeds heartbeats or received
 * bytes into the JNI facade on a single-thread dispatcher. It then writes whatever the native side
 * queued in the outgoing deque, which it shares with the events listener along with the status
 * flow. Until `start` has run, `commandsChannel` is null and `sendRequest` does nothing; `stop`
 * closes the facade and both streams.
 */
package eu.eldenia.features.connection.data.communicator

import androidx.annotation.Keep
import app.firmware.SonarInfoSource
import app.mission.events.ConnectionStatus
import com.lanreren.deeper.communication.ByteContainer
import com.lanreren.deeper.communication.ExtenderJniFacade
import com.lanreren.deeper.sdk.core.DeeperController
import java.io.IOException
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

@Keep
class RangeExtenderCommunicator(
    private val singleThreadDispatcher: CoroutineDispatcher,
    private val firmwareProvider: SonarInfoSource,
    private val jniFacade: ExtenderJniFacade
) : Communicator {

    /**
     * The listener appends native output here through getOutputContainer, and sendOutgoing writes
     * these containers and recycles them.
     */
    private val outgoing = ArrayDeque<ByteContainer>()
    /**
     * With replay 0, events emitted while nobody collects are discarded; once 64 events wait for a
     * slow collector, tryEmit returns false and the event is lost.
     */
    private val deviceStateChannel = MutableSharedFlow<ConnectionStatus>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * Recreated on each start with replay 1, so the latest request is still delivered if the merge
     * subscribes after it was sent.
     */
    private var commandsChannel: MutableSharedFlow<CommunicatorExchangeData.Request>? = null

    private val jniEventsListener = RangeExtenderJniEventsListenerImpl(
        deviceStateChannel,
        outgoing,
        firmwareProvider
    )

    init {
        // Registered at construction, so native callbacks can already fill the outgoing deque
        // before start.
        jniFacade.init(jniEventsListener)
    }

    private fun notifyNotConnected(error: String?) {
        deviceStateChannel.tryEmit(ConnectionStatus.ConnectionPhase.NotConnected(error))
    }

    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null

    private fun sendOutgoing(isHeartBeatData: Boolean) {
        val outgoingObject = outgoing.peekFirst()
        // With one container it is written and then reset in place, so it stays queued as the next
        // buffer. Otherwise the deque is drained, e.g. [A(10 bytes), B(0), C(5)] writes A, skips
        // B, writes C, polls null and stops, leaving [A]. If writing A fails, B and C stay queued
        // and A is appended behind them.
        if (outgoing.size == 1) {
            val byteBufferSize = outgoingObject?.dataLength()
            if ((byteBufferSize ?: 0) > 0) {
                writeBytes(outgoingObject!!, byteBufferSize!!, isHeartBeatData)
            }
            outgoingObject?.reset()
        } else {
            // Drain the queue; empty containers are skipped, a failed write stops draining
            while (true) {
                // On an empty deque this yields null, the loop ends, and nothing is re-added.
                val tmpObject = outgoing.pollFirst()
                val byteBufferSize = tmpObject?.dataLength()
                val hasBytes = byteBufferSize != null && byteBufferSize != 0
                val isSend = !hasBytes || writeBytes(tmpObject!!, byteBufferSize!!, isHeartBeatData)
                if (!isSend || tmpObject == null) {
                    break
                }
            }
            // The first container is reused as the next output buffer
            outgoingObject?.reset()
            outgoingObject?.let {
                outgoing.add(outgoingObject)
            }
        }
    }


    /**
     * Reports success even when outputStream is null, because the write is then skipped. A
     * HeartBeat event follows only writes that a heartbeat response triggered.
     */
    private fun writeBytes(
        data: ByteContainer,
        bytesCount: Int,
        isHeartBeatData: Boolean
    ): Boolean {
        return try {
            val bytes = data.dataBuffer()
            outputStream?.write(bytes, 0, bytesCount)
            if (isHeartBeatData) {
                deviceStateChannel.tryEmit(ConnectionStatus.ConnectionPhase.DeviceEvent.HeartBeat)
            }
            true
        } catch (e: Exception) {
            notifyNotConnected(e.message)
            Logger.e(e)
            false
        }
    }

    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        commandsChannel?.tryEmit(request)
    }

    override val dataFlow: Flow<ConnectionStatus>
        get() = deviceStateChannel.asSharedFlow()

    override val deeperController: DeeperController?
        get() = jniFacade.getDeeperControllerHandle().takeIf { it != 0L }?.let { controllerHandle ->
            DeeperController(controllerHandle, false)
        }

    override suspend fun start(
        controllers: List<Flow<CommunicatorExchangeData>>,
        inputStream: InputStream,
        outputStream: OutputStream
    ) {
        this.inputStream = inputStream
        this.outputStream = outputStream

        val controllerFlows = controllers.toTypedArray()
        commandsChannel = MutableSharedFlow(replay = 1)
        // flattenMerge collects all controller flows and the request flow concurrently into one
        // stream.
        val mergedControllers =
            flowOf(*controllerFlows, commandsChannel!!).flattenMerge()

        // Because commandsChannel is a SharedFlow, which never completes, this collect only ends
        // by cancellation or an exception.
        mergedControllers.collect {
            // Native calls run on the single-thread dispatcher, so they never overlap.
            withContext(singleThreadDispatcher) {

                when (it) {
                    is CommunicatorExchangeData.Response.HeartBeatResponse -> {
                        jniFacade.heartbeat(true)
                    }

                    is CommunicatorExchangeData.Response.SocketResponse -> {
                        jniFacade.handleReceivedBytes(
                            it.broadcast,
                            it.data,
                            it.data.size
                        )
                    }

                    is CommunicatorExchangeData.Response.Error -> {
                        notifyNotConnected(it.error)
                    }

                    // the extender's SDK takes no requests
                    else -> Unit
                }
            }

            // Every non-error item triggers a send, including requests that fall into the else
            // branch. The heartbeat flag is true only for HeartBeatResponse.
            if (it !is CommunicatorExchangeData.Response.Error) {
                sendOutgoing(it is CommunicatorExchangeData.Response.HeartBeatResponse)
            }
        }
    }

    @Throws(IOException::class)
    override fun stop() {
        // The facade is closed before the streams; nulling them turns any later writeBytes into a
        // no-op.
        jniFacade.close()

        inputStream?.close()
        outputStream?.close()

        inputStream = null
        outputStream = null
    }
}
