/*
 * Scanned and paired devices share a MAC and name; toString prints, e.g., PairedDevice(name = [X]
 * mac = [Y]).
 */
package app.device5

sealed class Device(val mac: String, val name: String) {
  class ScannedDevice(
    macAddress: String,
    name: String
  ) : Device(mac = macAddress, name = name)

  class PairedDevice(
    macAddress: String,
    name: String,
  ) : Device(mac = macAddress, name = name)

  override fun toString(): String =
    javaClass.simpleName + "(name = [" + name + "] mac = [" + mac + "])"
}
