/*
 * Models the sonar link as one sealed hierarchy with three separate families for the connection
 * lifecycle, the outcome of a connection request, and the live connection with its device data.
 * Connecting, NotConnected and ConnectionEstablished are declared again in each family as distinct
 * types. Equal-looking values from different families therefore never compare equal. A `when` over
 * one family must match that family's own nested types.
 */
package app.mission.events

import com.lanreren.deeper.sdk.core.DeeperInfo

/*
 * Represent a status of the connection with a Deeper Smart Sonar.
 */
sealed interface ConnectionStatus {

    /*
     * Represent the process of establishing a connection with Deeper Smart Sonar.
     */
    sealed interface ConnectionPhase : ConnectionStatus {

        data object Connecting : ConnectionPhase

        /**
         * The reason defaults to "Unknown reason", but the type is nullable, so an explicit null
         * can still arrive and consumers must handle it.
         */
        data class NotConnected(
            val reason: String? = "Unknown reason"
        ) : ConnectionPhase

        data class ConnectionEstablished(
            val deeperInfo: DeeperInfo
        ) : ConnectionPhase

        /**
         * Because DeviceEvent extends ConnectionPhase, an exhaustive `when` over ConnectionPhase
         * must also cover DeviceEvent or each of its members.
         */
        sealed interface DeviceEvent : ConnectionPhase {
            data object HeartBeat : DeviceEvent

            data class StateChanged(
                val state: Int
            ) : DeviceEvent

            data class BatteryStateChanged(
                val batteryLevel: Int,
                val isCharging: Boolean
            ) : DeviceEvent

            data class OnDeeperInfoChanged(
                val deeperInfo: DeeperInfo
            ) : DeviceEvent
        }
    }

    /*
     * Represent a request for connection to be established. It might be either successful or not.
     */
    sealed interface ConnectionAttempt : ConnectionStatus {
        data class NotConnected(
            val reason: String? = "Unknown reason"
        ) : ConnectionAttempt

        data class ConnectionEstablished(
            val deeperInfo: DeeperInfo
        ) : ConnectionAttempt

        /**
         * The flag defaults to false when it is not supplied.
         */
        data class Connecting(
            val connectedToController: Boolean = false
        ) : ConnectionAttempt

        data object AlreadyConnected : ConnectionAttempt
    }

    /*
     * Represent the connection with Deeper Smart Sonar and the data coming from it.
     */
    sealed interface Connection : ConnectionStatus {
        data object Connecting : Connection

        data object AlreadyConnected : Connection

        data class NotConnected(
            val reason: String? = "Unknown reason"
        ) : Connection

        data class ConnectionEstablished(
            val deeperInfo: DeeperInfo
        ) : Connection

        /**
         * DeviceData is a subtype of Connection, so device readings share one stream and one
         * exhaustive `when` with the connection states.
         */
        sealed interface DeviceData : Connection {
            data object HeartBeat : DeviceData

            data class FrequencyChanged(
                val frequency: Int
            ) : DeviceData

            data class ProcessChanged(
                val process: Int
            ) : DeviceData

            data class BatteryStateChanged(
                val batteryLevel: Int,
                val isCharging: Boolean
            ) : DeviceData

            data class DeviceHdopData(
                val hdop: Int
            ) : DeviceData

            data class DeviceGpsStatus(
                val gpsStatus: Int
            ) : DeviceData

            data class DeviceGpsData(
                val lat: Double,
                val lng: Double
            ) : DeviceData

            data class OnDeeperInfoChanged(
                val deeperInfo: DeeperInfo
            ) : DeviceData

            /**
             * The single flag covers both the too-shallow and the too-deep case, so it cannot tell
             * which limit was crossed.
             */
            data class ToShallowTooDeep(
                val isTooShallowOrToDeep: Boolean
            ) : DeviceData

            data class ShallowMode(
                val isInShallowMode: Boolean,
                val frequency: Int
            ) : DeviceData

            /**
             * The generated equals and hashCode compare the array fields by reference, so two
             * readings with identical contents are not equal. Each array may be null when absent.
             */
            data class RawData(
                val depth: Float,
                val gain: Float,
                val fishDepths: FloatArray?,
                val fishSizes: ByteArray?,
                val detailedData: ByteArray?,
                val colorMatrix: Long,
                val frequency: Byte,
                val weedHeight: Float,
                val compressedData: ByteArray?,
                val algorithm: Int,
                val temperature: Float
            ) : DeviceData
        }
    }
}
