/*
 * Connects a distance-to-sonar manager to three live sources: the distance-to-sonar setting, the
 * sonar connection state and the scan mode. invoke first initialises the manager with the caller's
 * scope. It then launches one parent coroutine whose three child collectors forward each emission
 * to the matching manager callback. Cancelling the returned job stops all three.
 */
package eu.eldenia.app.feature.distancetosonar.domain.interactors

import arrow.core.Either
import eu.eldenia.app.feature.connection.DeeperConnectionManager
import eu.eldenia.app.feature.connection.DeeperState
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManager
import eu.eldenia.app.feature.session.ScanModeStateContainer
import app.display2.ScanMode
import eu.eldenia.app.quicksettings.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class InitDistanceToSonarManagerInteractorImpl(
    private val distanceToSonarManager: DistanceToSonarManager,
    private val appSettings: AppSettings,
    private val deeperConnectionManager: DeeperConnectionManager,
    private val scanModeStateContainer: ScanModeStateContainer,
) : InitDistanceToSonarManagerInteractor {

    override fun invoke(scope: CoroutineScope): Either<Exception, Job> {
        return try {
            // Runs before any collector is launched, so the manager already holds its scope when
            // the first callback arrives.
            distanceToSonarManager.initWithScope(scope)
            Either.Right(startStateObservation(scope))
        } catch (ex: Exception) {
            // Only exceptions thrown during this setup land here. Failures inside the collectors
            // surface in the scope, not in this Either.
            Either.Left(ex)
        }
    }

    // The returned job is the parent of all three observers.
    private fun startStateObservation(scope: CoroutineScope): Job {
        return scope
            .launch {
                // The three collectors run concurrently, so a slow flow never holds back the
                // others.
                launch {
                    appSettings
                        .distanceToSonarSettingFlow()
                        .collect { enabled ->
                            distanceToSonarManager.onDistanceToSonarSettingChanged(enabled)
                        }
                }

                launch {
                    deeperConnectionManager
                        .stateFlow
                        .filter { it !is DeeperState.AlreadyConnected }
                        .collect { handleConnectionStateChange(it) }
                }

                launch {
                    scanModeStateContainer
                        .scanModeFlow
                        .collect { handleScanModeChange(it) }
                }
            }
    }

    private fun handleScanModeChange(scanMode: ScanMode) {
        distanceToSonarManager.onScanModeChanged(scanMode)
    }

    private fun handleConnectionStateChange(state: DeeperState) {
        when (state) {
            is DeeperState.ConnectionEstablished -> {
                distanceToSonarManager.onSonarConnectionEstablished()
            }
            is DeeperState.ConnectionStable -> {
                handleStableConnection(state)
            }
            else -> {
                // Any state other than ConnectionEstablished or ConnectionStable counts as an
                // interruption.
                distanceToSonarManager.onSonarConnectionInterrupted()
            }
        }
    }

    private fun handleStableConnection(stable: DeeperState.ConnectionStable) {
        // Stable states other than ProcessChanged and FirmwareUpdate are ignored.
        when (stable) {
            is DeeperState.ConnectionStable.ProcessChanged -> {
                distanceToSonarManager.onSonarProcessChanged(stable.process)
            }
            is DeeperState.ConnectionStable.FirmwareUpdate -> {
                // A firmware update is reported as an interruption even though it arrives as a
                // stable-connection state.
                distanceToSonarManager.onSonarConnectionInterrupted()
            }
            else -> Unit
        }
    }
}
