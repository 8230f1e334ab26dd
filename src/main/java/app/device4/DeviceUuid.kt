/*
 * Wraps a UUID and defines a sentinel with every bit set, which stands for "no id yet".
 */
package app.device4

import java.util.UUID

@JvmInline
value class DeviceUuid(val value: UUID) {

    override fun toString(): String = value.toString()

    companion object {
        private val max = DeviceUuid(UUID(-1, -1))

        // The same string always yields the same name-based UUID. parse throws on malformed text.
        fun fromName(value: String): DeviceUuid = DeviceUuid(UUID.nameUUIDFromBytes(value.toByteArray(Charsets.UTF_8)))

        fun parse(value: String): DeviceUuid = DeviceUuid(UUID.fromString(value))

        fun maxUuid(): DeviceUuid = max
    }
}
