/*
 * Turns each connection state emitted by the gadget connection manager into a SonarEvent and
 * exposes the results as a flow of Results. mapState sends each state to one of two mappers,
 * depending on whether it is a ConnectionUpdate or a ConnectResult. Both mappers apply the same
 * rules: they drop raw data with a non-finite depth, drop GPS fixes unless the manager's current
 * sonarState reports GpsStatus.OK, and turn both Connecting and NotConnected into FinishWriting. A
 * state that maps to null never reaches subscribers, because invoke filters it out with
 * mapNotNull.
 */
package app.network5

import app.device5.DeviceConnection
import app.device5.DeviceConnection.ConnectResult
import app.device5.DeviceConnection.ConnectionUpdate
import app.device5.GpsData
import app.device5.GpsStatus
import app.device5.ProcessChanged
import app.device5.RawData
import app.result.Result
import app.result.toResultFlow
import gadget.GadgetConnectionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import logging.Logger
import reflection.isInstanceOf
import sonar.data.SonarEvent

class BaitStateMapper(
    private val gadgetConnectionManager: GadgetConnectionManager,
) : ObserveSonarEvents {

    /**
     * Maps one ConnectResult to an event, or returns null when the result should be ignored;
     * unmatched types fall to the else branch and return null.
     */
    private fun mapWelmeNoState(
        connectResult: ConnectResult,
    ): SonarEvent? {
        val sonarData = when (connectResult) {
            is ConnectResult.ConnectionEstablished -> {
                SonarEvent.ConnectionData(
                    model = connectResult.device.model,
                    mac = connectResult.device.sonarState.macAddress,
                    fwVersion = connectResult.device.sonarState.fwVersion,
                    hwVersion = connectResult.device.sonarState.hwVersion,
                    mcuId = connectResult.device.sonarState.mcuId,
                    process = connectResult.device.sonarState.process,
                )
            }
            is RawData -> {
                // The temperature filter keeps values at or below 80, so 80f stays and 85f becomes
                // null, while the rest of the event is still built.
                val rawData = connectResult.run {
                    SonarEvent.RawData(
                        depth = depth,
                        gain = gain,
                        fishList = fishList,
                        detailedData = detailedData,
                        colorMatrix = colorMatrix,
                        frequency = frequency,
                        weedHeight = weedHeight,
                        compressedData = compressedData,
                        algorithm = algorithm,
                        // temperatures above 80 are dropped
                        temperature = temperature.takeIf { it <= 80f },
                    )
                }
                // Raw data points whose depth is infinite or NaN are discarded
                if (connectResult.depth.isFinite()) {
                    rawData
                } else {
                    null
                }
            }
            is GpsData -> {
                val sonarGpsData =
                    SonarEvent.SonarGpsData(
                        latitude = connectResult.latitude,
                        longitude = connectResult.longitude,
                    )
                // The GPS status is read from the manager at the moment of mapping. If sonarState
                // is null, the safe call yields null, which is not OK, so the fix is dropped.
                if (gadgetConnectionManager.sonarState?.gpsStatus == GpsStatus.OK) {
                    sonarGpsData
                } else {
                    null
                }
            }
            is ProcessChanged -> {
                SonarEvent.SonarProcessChanged(
                    process = connectResult.process
                )
            }
            is ConnectResult.Connecting -> {
                // Connecting and NotConnected both map to FinishWriting, so any move away from an
                // established connection produces the same event.
                SonarEvent.FinishWriting
            }
            is ConnectResult.NotConnected -> {
                SonarEvent.FinishWriting
            }
            else -> null
        }
        // RawData events are never logged; every other non-null event is logged together with its
        // input.
        if (sonarData != null && !sonarData.isInstanceOf(SonarEvent.RawData::class)) {
            Logger.log("mapWelmeNoStateToScanRecorderData() called with $connectResult and returned $sonarData")
        }
        return sonarData
    }

    /**
     * Same mapping as mapWelmeNoState, but for ConnectionUpdate. Device fields are read from the
     * device itself rather than from its sonarState, and nothing is logged.
     */
    private fun mapConnectionState(
        connectionUpdate: ConnectionUpdate,
    ): SonarEvent? {
        return when (connectionUpdate) {
            is ConnectionUpdate.ConnectionEstablished -> {
                SonarEvent.ConnectionData(
                    model = connectionUpdate.device.model,
                    mac = connectionUpdate.device.macAddress,
                    fwVersion = connectionUpdate.device.fwVersion,
                    hwVersion = connectionUpdate.device.hwVersion,
                    mcuId = connectionUpdate.device.mcuId,
                    process = connectionUpdate.device.process,
                )
            }
            is ConnectionUpdate.DeviceUpdate.RawData -> {
                val rawData = connectionUpdate.run {
                    SonarEvent.RawData(
                        depth = depth,
                        gain = gain,
                        fishList = fishList,
                        detailedData = detailedData,
                        colorMatrix = colorMatrix,
                        frequency = frequency,
                        weedHeight = weedHeight,
                        compressedData = compressedData,
                        algorithm = algorithm,
                        // temperatures above 80 are dropped
                        temperature = temperature.takeIf { it <= 80f },
                    )
                }
                // Raw data points whose depth is infinite or NaN are discarded
                if (connectionUpdate.depth.isFinite()) {
                    rawData
                } else {
                    null
                }
            }
            is ConnectionUpdate.DeviceUpdate.GadgetGpsData -> {
                // The GPS status is read live here too, so a fix that arrives while sonarState is
                // null or not OK is dropped rather than buffered.
                if (gadgetConnectionManager.sonarState?.gpsStatus == GpsStatus.OK) {
                    SonarEvent.SonarGpsData(
                        latitude = connectionUpdate.lat,
                        longitude = connectionUpdate.lng,
                    )
                }
                else null
            }
            is ConnectionUpdate.DeviceUpdate.ProcessChanged -> {
                SonarEvent.SonarProcessChanged(
                    process = connectionUpdate.process
                )
            }
            is ConnectionUpdate.Connecting -> {
                SonarEvent.FinishWriting
            }
            is ConnectionUpdate.NotConnected -> {
                SonarEvent.FinishWriting
            }
            else -> null
        }
    }

    /**
     * Dispatches on the sealed-side type; a DeviceConnection that is neither kind yields null and
     * is filtered out downstream.
     */
    private fun mapState(state: DeviceConnection): SonarEvent? {
        return when (state) {
            is ConnectionUpdate -> {
                mapConnectionState(state)
            }
            is ConnectResult -> {
                mapWelmeNoState(state)
            }
            else -> null
        }
    }


    /**
     * The mapping runs once per emission of stateFlow, and null results are removed before
     * toResultFlow wraps the events.
     */
    override suspend operator fun invoke(): Flow<Result<SonarEvent>> {
        return gadgetConnectionManager.stateFlow
            .mapNotNull { state: DeviceConnection ->
                mapState(state)
            }
            .toResultFlow()
    }
}
