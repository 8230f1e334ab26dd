/*
 * Holds the last known sonar battery, process state and model, with defaults meaning unknown, and
 * answers simple yes-or-no checks on those values.
 */
package app.middleware

import app.device5.GadgetProcessState
import device.DeeperModel

data class SonarParametersHolder(
	val sonarBattery: Int = -1,
	val sonarProcess: GadgetProcessState = GadgetProcessState.UNKNOWN,
	val sonarModel: DeeperModel = DeeperModel.UNKNOWN,
) {

	// -1 means the battery level is not known yet
	fun hasValidBattery(): Boolean = sonarBattery != -1 && sonarBattery <= 4

	fun isModelSupported(): Boolean = sonarModel.isModelSupported

	fun isOutOfWater(): Boolean = sonarProcess == GadgetProcessState.OUT_OF_WATER
}
