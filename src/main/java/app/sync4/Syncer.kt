package app.sync4

import app.device5.Device
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

interface Syncer {

    suspend fun sync(device: Device, force: Boolean): Boolean

    fun stop()

    companion object {
        /**
         * The pause between two tries to join the device's network.
         */
        val interval: Duration = 3.seconds
    }
}
