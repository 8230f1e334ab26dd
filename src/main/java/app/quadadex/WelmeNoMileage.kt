package app.quadadex

/**
 * How far the bait boat has driven, in the user's distance unit (kilometres or miles).
 */
data class WelmeNoMileage(
    val totalDrive: Double,
    val distanceUnit: DistanceUnit,
) {
    enum class DistanceUnit {
        METRIC,
        IMPERIAL
    }

    companion object {
        /** No distance driven yet, in metric units. */
        fun zero() = WelmeNoMileage(0.0, DistanceUnit.METRIC)

        val default = zero()
    }
}
