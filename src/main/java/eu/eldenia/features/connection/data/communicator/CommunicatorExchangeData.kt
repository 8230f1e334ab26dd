/*
 * Defines the closed set of messages exchanged with a communicator: requests are grouped by target
 * (Sonar, RangeExtender, WelmeNo) and responses cover heartbeats, errors and raw socket data.
 * Because every level is sealed, a `when` over these types can be exhaustive without an else
 * branch.
 */
package eu.eldenia.features.connection.data.communicator

sealed interface CommunicatorExchangeData {
    sealed interface Request : CommunicatorExchangeData {
        sealed interface Sonar : Request {

            data class FrequencyChangeRequest(
                val frequency: Int
            ) : Sonar
            data class VisualizationChangeRequest(
                val visualization: Int
            ) : Sonar

            /**
             * Carries several settings in one request instead of one message per setting.
             */
            data class ChangeSolveLix(
                val frequency: Int,
                val visualization: Int,
                val gpsOn: Boolean,
                val ledActive: Boolean,
                val isAutoShallowModeActive: Boolean,
                val isLowPowerModeActive: Boolean,
            ) : Sonar

            data class SleepRequest(
                val turnOn: Boolean
            ) : Sonar

            data class NightFishingChangeRequest(
                val enable: Boolean
            ) : Sonar

            data class SetLowPowerMode(
                val enable: Boolean
            ) : Sonar

            data class SetAutoShallowMode(
                val enable: Boolean
            ) : Sonar

            /**
             * A data object has one instance, so equality is by identity and toString prints the
             * type name.
             */
            data object StartScanRequest : Sonar

            /**
             * The equals and hashCode overrides are needed because a data class would compare the
             * ByteArray by reference, so two requests with identical bytes would not be equal.
             */
            data class SetAGPSData(val agpsPayload: ByteArray) : Sonar {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    // Rejects null and any other type before the cast on the next line, so that
                    // cast cannot throw.
                    if (javaClass != other?.javaClass) return false
                    other as SetAGPSData
                    // Compares the bytes element by element, matching contentHashCode below so
                    // equal payloads hash equally.
                    return agpsPayload.contentEquals(other.agpsPayload)
                }

                override fun hashCode(): Int {
                    return agpsPayload.contentHashCode()
                }
            }
        }

        sealed interface RangeExtender : Request

        sealed interface WelmeNo : Request {
            /**
             * These names repeat the Sonar types, but they are distinct nested types. A Sonar
             * request never matches a WelmeNo branch.
             */
            data class FrequencyChangeRequest(
                val frequency: Int
            ) : WelmeNo
            data class VisualizationChangeRequest(
                val visualization: Int
            ) : WelmeNo
            /**
             * Unlike the Sonar variant, this one also carries isSonarEnabled, so the two cannot be
             * built from the same arguments.
             */
            data class ChangeSolveLix(
                val isSonarEnabled: Boolean,
                val frequency: Int,
                val visualization: Int,
                val gpsOn: Boolean,
                val ledActive: Boolean,
                val isAutoShallowModeActive: Boolean,
                val isLowPowerModeActive: Boolean,
            ) : WelmeNo

            data class SonarStatusRequest(
                val isOn: Boolean
            ) : WelmeNo

            data class EngageAction(
                val action: Int,
                val value: Boolean
            ) : WelmeNo

            data class SetAutoShallowMode(
                val enable: Boolean
            ) : WelmeNo

            data object RequestStatistics : WelmeNo
            data object CancelCalibration : WelmeNo
            data object StartCalibration : WelmeNo
            data object StartScanRequest : WelmeNo
        }
    }

    sealed interface Response : CommunicatorExchangeData {
        data object HeartBeatResponse : Response
        /**
         * These are plain classes, so two instances with the same contents are still unequal.
         */
        class Error(val error: String) : Response
        /**
         * The byte array is held as passed in, so changes made to it by a caller show through this
         * response.
         */
        class SocketResponse(val broadcast: Boolean, val data: ByteArray) : Response
    }
}
