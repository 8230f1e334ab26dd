package app.solvelix

import app.device5.SonarFrequency
import app.device5.Visualization

/**
 * Result of SolveLixProviderImpl.resolve; flags already account for device model and
 * charging.
 */
data class SolveLixData(
    val isSonarEnabled: Boolean,
    val frequency: SonarFrequency,
    val visualization: Visualization,
    val isGpsOn: Boolean,
    val isLedActive: Boolean,
    val isLowPowerModeOn: Boolean,
    val isAutoShallowModeOn: Boolean,
)
