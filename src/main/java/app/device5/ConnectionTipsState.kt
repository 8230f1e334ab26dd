/*
 * Immutable tips state: show or not, already shown or not, plus the sonar model and scan mode.
 */
package app.device5

import app.display2.ScanMode as BathymetryType
import device.DeeperModel

data class ConnectionTipsState(
        val shouldShow: Boolean = false,
        val isAlreadyShowed: Boolean = false,
        val deeperModel: DeeperModel? = null,
        val connectionTipsType: BathymetryType? = null,
)
