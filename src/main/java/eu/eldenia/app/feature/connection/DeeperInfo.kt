/*
 * Snapshot of a Deeper device's reported state. It combines identity (model, firmware and hardware
 * versions, MCU id, MAC address), live readings such as battery and temperature, and current
 * settings like frequency, shallow mode and GPS status.
 */
package eu.eldenia.app.feature.connection

import device.DeeperModel
import eu.eldenia.app.modules.deeper.model.DeeperGpsStatus
import eu.eldenia.app.modules.deeper.model.DeeperProcess
import eu.eldenia.app.modules.deeper.model.Frequency

data class DeeperInfo(
    val model: DeeperModel,
    val batteryLevel: Int,
    val temperature: Float,
    val fwVersion: String,
    val hwVersion: String,
    val mcuId: String,
    val macAddress: String,
    val process: DeeperProcess,
    val supportIceFishingFrequencyChange: Boolean,
    val isInShallowMode: Boolean,
    val frequency: Frequency,
    val gpsStatus: DeeperGpsStatus
)
