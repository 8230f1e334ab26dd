/*
 * Holds one sonar reading as fixed values that its getters return unchanged, apart from the
 * filtered weed height.
 */
package com.lanreren.deeper.presentation

import app.model.ActionData
import device.DeeperModel

class SonarSignalData(private val source: SonarDataCharacteristic,
                      private val depth: Float,
                      private val gain: Float,
                      private val fishes: List<ActionData>?,
                      private val detailedData: ByteArray?,
                      private val colorMatrix: Long,
                      private val timestamp: Long,
                      private val temperature: Float,
                      private val rawWeedHeight: Float) : SonarSignal {

    override fun getDepth() = depth
    override fun getGain() = gain
    override fun getFishes() = fishes
    /**
     * The stored array itself is returned, so changes a caller makes to it show through this
     * signal.
     */
    override fun getDetailedData() = detailedData
    override fun getColorMatrix() = colorMatrix
    override fun getTimestamp() = timestamp
    override fun getTemperature() = temperature

    /**
     * The deeperModel argument is ignored, and the characteristic fixed at construction is
     * returned.
     */
    override fun getSource(deeperModel: DeeperModel) = source

    // Weed height is only reported for Start devices sending no detailed data
    override fun getWeedHeight(): Float =
        if (detailedData == null && source == SonarDataCharacteristic.WiFiStartCharacteristic) rawWeedHeight else 0F

}
