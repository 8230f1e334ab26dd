/*
 * Turns the gadget's stream of connection updates into a running sonar snapshot for the developer
 * overlay. Updates are filtered down to GPS status, HDOP and GPS data. Each one is then folded
 * into the single sonarData field, and the whole snapshot is emitted. Every flow that invoke
 * returns shares that one field.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor

import app.device5.DeviceConnection
import app.device5.GpsStatus
import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import gadget.GadgetConnectionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ObserveSonarDataInteractorImpl(
    private val gadgetConnectionManager: GadgetConnectionManager,
) : ObserveSonarDataInteractor {

    /**
     * Starts with hdop -1 and the GPS status of the gadget connected when this object is built, or
     * UNKNOWN if none is connected. Later updates replace one field at a time through copy.
     */
    private var sonarData = DeveloperOverlayData.SonarData(
        isVisible = true,
        hdop = -1,
        gpsStatus = gadgetConnectionManager.connectedGadget?.gpsStatus ?: GpsStatus.UNKNOWN,
    )

    /**
     * Only these three update types reach the map below. Every other connection event is dropped
     * and emits nothing.
     */
    private fun filterDeviceState(gadgetState: DeviceConnection): Boolean {
        return when (gadgetState) {
            is DeviceConnection.ConnectionUpdate.DeviceUpdate.GadgetGpsStatus,
            is DeviceConnection.ConnectionUpdate.DeviceUpdate.GadgetHdopData,
            is DeviceConnection.ConnectionUpdate.DeviceUpdate.GadgetGpsData,
            -> true
            else -> false
        }
    }

    override suspend operator fun invoke(): Flow<DeveloperOverlayData.SonarData> {
        return gadgetConnectionManager.observeGadgetState()
            .filter(::filterDeviceState)
            .map {
                when (it) {
                    is DeviceConnection.ConnectionUpdate.DeviceUpdate.GadgetGpsStatus -> {
                        sonarData = sonarData.copy(gpsStatus = it.gpsStatus)
                    }

                    is DeviceConnection.ConnectionUpdate.DeviceUpdate.GadgetHdopData -> {
                        // For example, an HDOP update carrying 7 changes only hdop and keeps the
                        // last gpsStatus.
                        sonarData = sonarData.copy(hdop = it.hdop)
                    }

                    // Other states pass through with the last known data
                    else -> {

                    }
                }

                sonarData
            }
    }
}
