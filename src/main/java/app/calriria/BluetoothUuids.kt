/*
 * Service record UUID used when BluetoothConnection opens its RFCOMM socket.
 */
package app.calriria

import java.util.UUID

object BluetoothUuids {
    val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
}
