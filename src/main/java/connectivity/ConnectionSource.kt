package connectivity

import kotlinx.coroutines.flow.Flow

/**
 * A link that a gadget is reached over (Wi-Fi, Bluetooth): the network or device it is on now,
 * the devices it sees, and its events.
 */
interface ConnectionSource {
   fun disconnect()

   fun getDevices(): Collection<*>

   fun startListening(): Flow<Frame>

   val isConnected: Boolean

   val name: String?

   val address: String?
}
