/*
 * Emits a heartbeat response, waits heartBeatInterval and repeats for as long as the active flag
 * stays set. stop() clears the flag, so the loop ends after the current wait, logs and then
 * completes.
 */
package app.connection

import app.calriria.ReadSource
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import java.net.SocketException
import kotlin.time.Duration.Companion.seconds

class HeartBeatController : SonarStream {
    private var active = false

    /**
     * This is read at each wait, so a change takes effect from the next delay.
     */
    var heartBeatInterval = 3.seconds

    override fun start(data: ReadSource): Flow<CommunicatorExchangeData.Response> = flow {
        active = true
        try {
            while (active) {
                emit(CommunicatorExchangeData.Response.HeartBeatResponse)
                delay(heartBeatInterval)
            }
        } catch (t: SocketException) {
            Logger.error(t)
        }
        Logger.debug("HeartBeatController is not active")
    }

    override fun stop() {
        active = false
    }
}
