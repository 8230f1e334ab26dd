/*
 * Contract for reacting to sonar process, connection, scan-mode and setting changes while exposing
 * the distance-to-sonar calculation state as a flow. initWithScope supplies a coroutine scope.
 */
package eu.eldenia.app.feature.distancetosonar.data

import app.device5.GadgetProcessState
import app.display2.ScanMode
import eu.eldenia.app.feature.distancetosonar.domain.entity.DistanceToSonarCalculationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface DistanceToSonarManager {

    val distanceToSonarState: Flow<DistanceToSonarCalculationState>

    abstract fun onSonarProcessChanged(state: GadgetProcessState)

    abstract fun onDistanceToSonarSettingChanged(enabled: Boolean)

    abstract fun onScanModeChanged(scanMode: ScanMode?)

    abstract fun onSonarConnectionEstablished()

    abstract fun initWithScope(scope: CoroutineScope)

    abstract fun onSonarConnectionInterrupted()
}
