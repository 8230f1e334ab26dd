package app.math2

import app.device5.SonarFrequency
import kotlin.math.tan

class BeamWidthCalculator : Scaler {
    /**
     * Example: radius 10 with HIGH (15°) gives 2 × 10 × tan(7.5°) ≈ 2.63; UNINITIALIZED gives 0.
     */
    override fun scale(radius: Float, frequency: SonarFrequency): Float {
        // Diameter = 2 × R × tan(θ/2)
        // where R = the range (distance from transducer to object)
        // and θ = the width of the beam angle
        return (2 * (radius * tan(Math.PI * (beamAngleDegrees(frequency) / 2.0) / 180))).toFloat()
    }

    /**
     * Angles are full beam widths in degrees; scale halves them.
     */
    fun beamAngleDegrees(frequency: SonarFrequency) = when (frequency) {
        SonarFrequency.UNINITIALIZED -> 0
        SonarFrequency.LOW -> 55 // TODO review
        SonarFrequency.HIGH -> 15
        SonarFrequency.START -> 40 // TODO review
        SonarFrequency.CHIRP_WIDE -> 47 // TODO review
        SonarFrequency.CHIP_NARROW, SonarFrequency.CHIRP_ICE_NARROW -> 7
        SonarFrequency.CHIRP_MID, SonarFrequency.CHIRP_ICE_MID -> 20
    }
}
