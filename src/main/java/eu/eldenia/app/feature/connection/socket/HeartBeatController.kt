/*
 * Emits a heartbeat response every three seconds until stop() clears the shared isActive flag. The
 * first heartbeat is sent as soon as collection starts. Only a SocketException is caught; any
 * other exception reaches the collector.
 */
package eu.eldenia.app.feature.connection.socket

import timber.log.Timber
import eu.eldenia.app.feature.connection.conntroller.CommunicationExchangeData
import eu.eldenia.app.feature.connection.conntroller.Controller
import eu.eldenia.app.feature.connection.conntroller.ControllerData
import java.net.SocketException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HeartBeatController : Controller {

    companion object {
        private const val HEARTBEAT_TIME_PERIOD_IN_MILLIS = 3_000L
    }

    private var isActive = false

    override fun launch(data: ControllerData) : Flow<CommunicationExchangeData.Response> = flow {
            try {
                // The flag is set when collection begins, so calling stop() before the flow is
                // collected has no effect.
                isActive = true
                while (isActive) {
                    Timber.d("launchHeartBeatJob() called")
                    emit(CommunicationExchangeData.Response.HeartBeatResponse.INSTANCE)
                    delay(HEARTBEAT_TIME_PERIOD_IN_MILLIS)
                }
            } catch (exception: SocketException) {
                Timber.d(exception)
            }
            Timber.d("HeartBeatController is not active")
        }


    /**
     * The loop sees this after the current three-second delay ends, then the flow completes.
     */
    override fun stop() {
        isActive = false
    }
}
