package measure

/** Length units for what the sonar measures, in metres. */
object DepthUnits {
    /** A depth in metres, in the units the user reads it in. */
    object Depth {
        private const val FEET_PER_METRE = 3.28084
        private const val METRES_PER_FATHOM = 1.8288

        fun toMeters(value: Double): Double = value

        fun toFeet(value: Double): Double = value * FEET_PER_METRE

        fun toFathoms(value: Double): Double = value / METRES_PER_FATHOM
    }

    /** A casting radius in feet, in the units the user reads it in. */
    object Radius {
        private const val FEET_PER_METRE = 3.28084

        fun toMeters(value: Double): Double = value / FEET_PER_METRE

        fun toFeet(value: Double): Double = value
    }
}
