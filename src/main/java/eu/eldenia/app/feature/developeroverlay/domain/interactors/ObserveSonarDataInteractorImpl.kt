/*
 * Keeps a running snapshot of sonar GPS data for the developer overlay, fed by the Deeper
 * connection manager's state flow. The flow is filtered down to three stable-connection states.
 * Each state that passes copies any field it carries into the snapshot, then emits the snapshot.
 * The snapshot is an instance field, so updates carry over between collections of the returned
 * flows.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors

import eu.eldenia.app.feature.connection.DeeperConnectionManager
import eu.eldenia.app.feature.connection.DeeperState
import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import eu.eldenia.app.modules.sonar.gps.DeeperGpsStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class ObserveSonarDataInteractorImpl(
    private val deeperConnectionManager: DeeperConnectionManager,
) : ObserveSonarDataInteractor {

    /**
     * Starts with hdop -1, which stays until the first HDOP state arrives. The GPS status is read
     * once at construction, or UNKNOWN when there is no device info.
     */
    private var sonarData = DeveloperOverlayData.SonarData(
        available = true,
        hdop = -1,
        gpsStatus = deeperConnectionManager.deeperInfo?.gpsStatus ?: DeeperGpsStatus.UNKNOWN,
    )

    override suspend fun invoke(): Flow<DeveloperOverlayData.SonarData> {
        return deeperConnectionManager.stateFlow
            .filter(::filterDeeperState)
            .map { value ->
                when (value) {
                    is DeeperState.ConnectionStable.DeeperGpsStatus -> {
                        sonarData = sonarData.copy(
                            gpsStatus = value.gpsStatus
                        )
                        sonarData
                    }
                    is DeeperState.ConnectionStable.DeeperHdopData -> {
                        sonarData = sonarData.copy(
                            hdop = value.hdop,
                        )
                        sonarData
                    }
                    else -> sonarData
                }
            }
    }

    private fun filterDeeperState(state: DeeperState): Boolean {
        // GPS data states pass this filter but change no field, so they re-emit the current
        // snapshot unchanged.
        return state is DeeperState.ConnectionStable.DeeperGpsData ||
            state is DeeperState.ConnectionStable.DeeperHdopData ||
            state is DeeperState.ConnectionStable.DeeperGpsStatus
    }
}
