package com.lanreren.deeper.presentation

import device.DeeperModel

class SonarSignalData(private val source: SonarDataCharacteristic,
                      override val depth: Float,
                      override val gain: Float,
                      override val fishes: List<*>?,
                      override val detailedData: ByteArray?,
                      override val colorMatrix: Long,
                      override val timestamp: Long,
                      override val temperature: Float,
                      private val rawWeedHeight: Float) : SonarSignal {

    /**
     * The model argument is ignored. The source given at construction is always returned and is
     * never null, so SmartPainter never takes its clearing branch for this class.
     */
    override fun getSource(deeperModel: DeeperModel) = source

    // Weed height is only reported for Start devices sending no detailed data
    override val weedHeight: Float
        get() = if (detailedData == null && source == SonarDataCharacteristic.WiFiStartCharacteristic) rawWeedHeight else 0F

}
