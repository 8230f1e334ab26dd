/*
 * Models connection events for three device kinds as nested sealed interfaces under
 * DeviceConnection, so consumers can match each family with an exhaustive when. Messages coming
 * from a connected device are grouped under ConnectionUpdate.DeviceUpdate, so one type check
 * separates them from lifecycle events such as Connecting or NotConnected.
 */
package app.device5

/**
 * These are three separate families: ConnectionUpdate carries a SonarState, ConnectResult a
 * WelmeNoState and ConnectionStatus a RangeExtenderState. Cases with the same name are distinct
 * types.
 */
sealed interface DeviceConnection {
    sealed interface ConnectionUpdate : DeviceConnection {
        data class ConnectionEstablished(val device: DeviceState.SonarState) : ConnectionUpdate
        data object AlreadyConnected : ConnectionUpdate
        data object Connecting : ConnectionUpdate
        /**
         * Every DeviceUpdate is also a ConnectionUpdate, so a when over ConnectionUpdate can take
         * all device messages in one is DeviceUpdate branch.
         */
        sealed interface DeviceUpdate : ConnectionUpdate {
            data object HeartBeat : DeviceUpdate
            data class GadgetGpsStatus(val gpsStatus: GpsStatus) : DeviceUpdate
            data class GadgetGpsData(val lat: Double, val lng: Double) : DeviceUpdate
            data class GadgetHdopData(val hdop: Int) : DeviceUpdate
            data class ShallowMode(val isInShallowMode: Boolean, val frequency: SonarFrequency) :
                DeviceUpdate

            data class FrequencyChanged(val frequency: SonarFrequency) : DeviceUpdate
            data class ToShallowTooDeep(val isTooShallowOrToDeep: Boolean) : DeviceUpdate
            /**
             * As a data class with ByteArray properties, its equals and hashCode compare
             * detailedData and compressedData by reference, so two RawData values holding the same
             * bytes are not equal.
             */
            data class RawData(
                val depth: Float,
                val gain: Float,
                val fishList: List<Fish2>,
                val detailedData: ByteArray?,
                val colorMatrix: Long,
                val frequency: SonarFrequency,
                val weedHeight: Float,
                val compressedData: ByteArray?,
                val algorithm: Int,
                val temperature: Float
            ) : DeviceUpdate

            data class ProcessChanged(val process: GadgetProcessState) : DeviceUpdate
            data class BatteryStateChanged(val batteryLevel: Int, val isCharging: Boolean) :
                DeviceUpdate

            data object DeeperInfoChanged : DeviceUpdate
            sealed interface UpdateStage : DeviceUpdate {
                data class Start(val updateMessage: String) : UpdateStage
                data class Progress(val progress: Float) : UpdateStage
                data object Finish : UpdateStage
                data object Failed : UpdateStage
            }
        }

        data class NotConnected(val reason: String?) : ConnectionUpdate
    }

    sealed interface ConnectResult : DeviceConnection {
        /**
         * Unlike the object Connecting cases in the other two families, this one carries a
         * connectedToController flag.
         */
        data class Connecting(val connectedToController: Boolean) : ConnectResult
        data class ConnectionEstablished(val device: DeviceState.WelmeNoState) : ConnectResult
        data object AlreadyConnected : ConnectResult
        data class NotConnected(val reason: String?) : ConnectResult
    }

    sealed interface ConnectionStatus : DeviceConnection {
        /**
         * Being an abstract class, it can have subclasses declared anywhere, so a when over
         * ConnectionStatus needs a branch for BaseConnectionStatus.
         */
        abstract class BaseConnectionStatus : ConnectionStatus
        data class ConnectionEstablished(val device: DeviceState.RangeExtenderState) :
            ConnectionStatus

        data object Connecting : ConnectionStatus
        data class NotConnected(val reason: String?) : ConnectionStatus
    }
}
