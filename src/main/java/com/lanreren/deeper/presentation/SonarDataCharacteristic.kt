/*
 * Maps each device model to a singleton carrying the scale that turns depth into pixel rows. The
 * four objects differ only in scale and constant equals, hashCode and toString overrides. forModel
 * picks one per model.
 */
package com.lanreren.deeper.presentation

import device.DeeperModel

/**
 * SmartPainter divides depth by scale to get a row index, so a smaller scale spreads the same
 * depth over more rows.
 */
sealed class SonarDataCharacteristic(val scale: Float) {

    object Bluetooth2013Characteristic : SonarDataCharacteristic(0.037F) {
        override fun equals(other: Any?): Boolean = this === other || other is Bluetooth2013Characteristic
        override fun hashCode(): Int = -1103936260
        override fun toString(): String = "Bluetooth2013"
    }

    object WiFiStartCharacteristic : SonarDataCharacteristic(0.0495322F) {
        override fun equals(other: Any?): Boolean = this === other || other is WiFiStartCharacteristic
        override fun hashCode(): Int = 60382619
        override fun toString(): String = "WiFiStart"
    }

    object WiFiProCharacteristic : SonarDataCharacteristic(0.027380F) {
        override fun equals(other: Any?): Boolean = this === other || other is WiFiProCharacteristic
        override fun hashCode(): Int = 1881622054
        override fun toString(): String = "WiFiPro"
    }

    object WiFiChirpCharacteristic : SonarDataCharacteristic(0.010407008F) {
        override fun equals(other: Any?): Boolean = this === other || other is WiFiChirpCharacteristic
        override fun hashCode(): Int = 45256475
        override fun toString(): String = "WiFiChirp"
    }

    companion object {

        /**
         * A null model matches no branch, so it throws like any unlisted model.
         */
        fun forModel(model : DeeperModel?) : SonarDataCharacteristic {
            return when(model) {
                DeeperModel.DEEPER_3_0 -> Bluetooth2013Characteristic
                // UNKNOWN gets the Pro scale rather than an exception.
                DeeperModel.DEEPER_PRO, DeeperModel.DEEPER_PRO_PLUS, DeeperModel.UNKNOWN ->  WiFiProCharacteristic
                DeeperModel.DEEPER_START -> WiFiStartCharacteristic
                DeeperModel.DEEPER_CHIRP_PLUS, DeeperModel.DEEPER_CHIRP_GPS_ONLY, DeeperModel.DEEPER_CHIRP_TEMPERATURE_ONLY, DeeperModel.DEEPER_CHIRP,
                DeeperModel.DEEPER_CHIRP_PLUS_2, DeeperModel.DEEPER_CHIRP2_GPS_ONLY, DeeperModel.DEEPER_CHIRP2_TEMPERATURE_ONLY, DeeperModel.DEEPER_CHIRP2, DeeperModel.DEEPER_PRO_PLUS_2_F4,
                DeeperModel.DEEPER_PRO_PLUS_2, DeeperModel.DEEPER_CHIRP_PLUS_2_NXP, DeeperModel.DEEPER_CHIRP_2_NXP_TEMPERATURE_ONLY, DeeperModel.BAIT_BOAT -> {
                    // The Chirp family, Pro Plus 2 variants and bait boat all share the smallest
                    // scale, 0.010407008, so a given depth spans about 3.6 times as many rows as
                    // with Bluetooth2013.
                    WiFiChirpCharacteristic
                }
                else -> throw IllegalArgumentException("Unknown Deeper model: $model")
            }
        }
    }
}
