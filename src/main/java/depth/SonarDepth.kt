package depth

/** A depth as the sonar's readings hold it: in meters, as the app's depth formatters take it. */
object SonarDepth {
    object Converter {
        fun meter2sonardepth(meters: Int): Double = meters.toDouble()
    }
}
